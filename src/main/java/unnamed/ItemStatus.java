package unnamed;

/** A session tab's session: connected, failed or stopped. */
public class ItemStatus extends Session3 {
    SessionTab tab;
    boolean failed;

    public ItemStatus(SessionTab tab) {
        this.tab = tab;
    }

    public boolean isConnected() {
        return this.running;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void stop() {
        this.running = false;
        this.starting = false;
    }

    public SessionTab getTab() {
        return this.tab;
    }
}
