package unnamed;

import javax.swing.SwingUtilities;

/** A session tab's SSH session: connected, failed or stopped; tells the tab's window of its events. */
public class TerminalSession extends SshSession {
    SessionTab tab;
    boolean failed;
    boolean stopped;

    public TerminalSession(SessionTab tab) {
        this.tab = tab;
        this.setPanel(tab);
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void stop() {
        this.stopped = true;
        this.disconnect();
    }

    public SessionTab getTab() {
        return this.tab;
    }

    /** Hands an event of the given kind (a SessionEvent constant) to the tab's window on the event thread. */
    void fire(int type) {
        SessionListener source = this.tab.frame;
        if (source != null) {
            SwingUtilities.invokeLater(new SessionEventTask(source, new SessionEvent(type, this)));
        }
    }
}
