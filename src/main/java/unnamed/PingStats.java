package unnamed;

/** A session's ping statistics, shown in the left pane. */
public class PingStats {
    MainFrame frame;
    SessionTab current;

    public void setSession(MainFrame frame) {
        this.frame = frame;
    }

    public void setCurrent(SessionTab current) {
        this.current = current;
    }
}
