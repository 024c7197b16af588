package unnamed;

/** A connection being made; its timeout in milliseconds, -1 for none. */
public class Handle {
    volatile int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
