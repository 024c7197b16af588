package unnamed;

/** A session event: its kind (disconnected, connected, closed) and the session it came from. */
public class SessionEvent {
    public static final int DISCONNECTED = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    private final int type;
    private final TerminalSession source;

    public SessionEvent(int type, TerminalSession source) {
        this.type = type;
        this.source = source;
    }

    public int getType() {
        return this.type;
    }

    public TerminalSession getSource() {
        return this.source;
    }
}
