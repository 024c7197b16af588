package unnamed;

/** The state of a tab's task: the session it runs, if any. */
public class ItemState {
    Session3 session;

    public Session3 getSession() {
        return this.session;
    }

    /** Takes up a change of the session's state. */
    public void update() {
    }
}
