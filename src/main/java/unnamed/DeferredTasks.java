package unnamed;

import java.util.ArrayList;

/** Work put off until the event thread next gets to it; flush runs what is queued, in order. */
public class DeferredTasks {
    static final ArrayList<Runnable> queue = new ArrayList<Runnable>();

    public static synchronized void add(Runnable task) {
        queue.add(task);
    }

    public static void flush() {
        ArrayList<Runnable> tasks;
        synchronized (DeferredTasks.class) {
            tasks = new ArrayList<Runnable>(queue);
            queue.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
