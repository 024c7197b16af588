package unnamed;

import java.util.concurrent.Future;

/** A scheduled or submitted task that can be cancelled. */
public class TaskHandle {
    private final Future<?> future;

    TaskHandle(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        this.future.cancel(false);
    }
}
