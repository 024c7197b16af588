package unnamed;

/** A session event: its kind (disconnected, connected, closed) and the session it came from. */
public class Holder {
    public static int firstLimit = 1;
    public static int secondLimit = 2;
    public static int thirdLimit = 3;

    private final int index;
    private final ItemStatus source;

    public Holder(int index, ItemStatus source) {
        this.index = index;
        this.source = source;
    }

    public int getIndex() {
        return this.index;
    }

    public ItemStatus getSource() {
        return this.source;
    }
}
