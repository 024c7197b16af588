package unnamed;

/** Tells a listener how a transfer went. */
public class TransferEvent {
    public static final int STARTED = 0;
    public static final int COMPLETED = 1;

    final int type;

    public TransferEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
