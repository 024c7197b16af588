package unnamed;

/** Runs a task and logs what it throws, so a failing task does not vanish silently. */
public class LoggedTask implements Runnable {
    private final Runnable task;

    public LoggedTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (RuntimeException e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }
}
