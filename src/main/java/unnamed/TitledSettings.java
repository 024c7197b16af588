package unnamed;

/** A change in the stored connections: what changed (type), the file it concerns (title). */
public class TitledSettings extends Settings {
    /** A connection was saved for the first time, or imported. */
    public static final int TYPE_ADDED = 10;
    /** A connection was saved under another file name. */
    public static final int TYPE_RENAMED = 11;
    /** A saved connection was saved again, or restored from a file. */
    public static final int TYPE_UPDATED = 12;
    /** A connection's entry in the status store was recorded. */
    public static final int TYPE_STATUS = 13;
    /** A folder was read again, or its entry in the status store recorded. */
    public static final int TYPE_FOLDER_UPDATED = 14;
    /** The tree is emptied. */
    public static final int TYPE_CLEARED = 15;
    /** The whole tree is to be read again. */
    public static final int TYPE_RESET = 16;
    /** A connection's file was moved to another folder. */
    public static final int TYPE_MOVED = 17;
    /** A connection was opened. */
    public static final int TYPE_OPENED = 19;
    /** A folder was marked opened. */
    public static final int TYPE_FOLDER_OPENED = 20;

    private String title;
    private String description;
    private final int speed;

    public TitledSettings(String description, int type, int speed) {
        super(type);
        this.description = description;
        this.speed = speed;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
