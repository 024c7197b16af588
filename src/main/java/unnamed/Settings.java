package unnamed;

/** A change of the program's settings or state, sent to the settings listeners. */
public class Settings {
    public static final int STATUS_CHANGED = 1;

    private final int type;

    public Settings(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
