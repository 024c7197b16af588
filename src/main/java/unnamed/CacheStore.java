package unnamed;

/** What a session gathers while it runs: its ping statistics. */
public class CacheStore {
    PingStats stats = new PingStats();
    boolean finished;

    public PingStats getStats() {
        return this.stats;
    }

    public void clear() {
        this.stats = new PingStats();
    }

    public void finish() {
        this.finished = true;
    }
}
