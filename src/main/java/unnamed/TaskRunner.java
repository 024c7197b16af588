package unnamed;

import java.util.concurrent.ExecutorService;

/** Brings a tab's task state up to date on an executor, then tells its listener. */
public class TaskRunner {
    final ItemState state;
    final ExecutorService executor;

    public TaskRunner(ItemState state, ExecutorService executor) {
        this.state = state;
        this.executor = executor;
    }

    public void execute(TaskCompleteListener listener) {
        this.executor.execute(new TaskRunTask(this.state, listener));
        this.executor.shutdown();
    }
}
