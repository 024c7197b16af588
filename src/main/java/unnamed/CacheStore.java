package unnamed;

/** What a session gathers while it runs: its ping statistics. */
public class CacheStore {
    PingStats stats = new PingStats();
    boolean finished;
    PingMonitor monitor;

    public PingStats getStats() {
        return this.stats;
    }

    public void clear() {
        this.stats = new PingStats();
    }

    public void finish() {
        this.finished = true;
        if (this.monitor != null) {
            this.monitor.stop();
        }
    }

    /** Starts pinging the session's host into these statistics; a session without a host is not pinged. */
    public void ping(String host) {
        if (host != null && !host.isEmpty()) {
            this.monitor = new PingMonitor(this, host);
            this.monitor.start();
        }
    }
}
