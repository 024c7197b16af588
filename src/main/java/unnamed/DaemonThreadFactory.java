package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes named daemon threads, so background work never keeps the program alive. */
public class DaemonThreadFactory implements ThreadFactory {
    private final String name;
    private int count;

    public DaemonThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.name + "-" + (++this.count));
        thread.setDaemon(true);
        return thread;
    }
}
