package unnamed;

/** Tells a listener how a transfer went. */
public class SearchEvent {
    public static final int STARTED = 0;
    public static final int COMPLETED = 1;

    final int type;

    public SearchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
