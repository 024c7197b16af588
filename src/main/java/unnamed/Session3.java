package unnamed;

/** A running session's state. */
public class Session3 {
    boolean running;
    boolean starting;

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStarting() {
        return this.starting;
    }
}
