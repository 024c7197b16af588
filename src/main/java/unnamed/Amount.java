package unnamed;

/** A count and the time it was taken. */
public class Amount {
    private final long timestamp;
    private final int value;

    public Amount(long timestamp, int value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getValue() {
        return this.value;
    }
}
