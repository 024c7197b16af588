package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs queued tasks one after another on one background thread. */
public class TaskQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory("queue"));

    public void enqueue(Runnable task) {
        this.executor.execute(new LoggedTask(task));
    }
}
