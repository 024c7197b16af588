package unnamed;

import javax.swing.SwingUtilities;

/** A session tab's SSH session: connected, failed or stopped; tells the tab's window of its events. */
public class ItemStatus extends SshSession {
    SessionTab tab;
    boolean failed;
    boolean stopped;

    public ItemStatus(SessionTab tab) {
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

    /** Hands an event of the given kind (Holder's limits) to the tab's window on the event thread. */
    void fire(int index) {
        RemoteSource source = this.tab.frame;
        if (source != null) {
            SwingUtilities.invokeLater(new HolderEventTask(source, new Holder(index, this)));
        }
    }
}
