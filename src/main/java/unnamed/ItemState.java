package unnamed;

/** The state of a tab's task: the session it runs, if any. */
public class ItemState {
    SshSession session;

    public SshSession getSession() {
        return this.session;
    }

    /** Takes up a change of the session's state. */
    public void update() {
    }
}
