package unnamed;

/** A session tab's task: its session and whether its connect attempt has finished. */
public class TaskInfo extends ItemState {
    volatile boolean done;

    @Override
    public TerminalSession getSession() {
        return (TerminalSession) this.session;
    }

    public void setSession(TerminalSession session) {
        this.session = session;
    }

    public void reset() {
        this.update();
    }

    public boolean isDone() {
        return this.done;
    }
}
