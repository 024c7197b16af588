/*
 * Runs background tasks on a pool of two threads made by DaemonThreadFactory. Every task is
 * wrapped in LoggedTask before it is queued. schedule and submit return the pool's future inside a
 * TaskHandle, while run returns nothing.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the program's background work on daemon threads: now, or after a delay. */
public class Scheduler {
    /**
     * With two threads, at most two tasks run at once and the rest wait in the pool's queue.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, new DaemonThreadFactory("scheduler"));

    public TaskHandle schedule(Runnable task, long delayMs) {
        return new TaskHandle(this.executor.schedule(new LoggedTask(task), delayMs, TimeUnit.MILLISECONDS));
    }

    public void run(Runnable task) {
        this.executor.execute(new LoggedTask(task));
    }

    public TaskHandle submit(Runnable task) {
        return new TaskHandle(this.executor.submit(new LoggedTask(task)));
    }
}
