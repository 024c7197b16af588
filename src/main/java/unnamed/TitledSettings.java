package unnamed;

/** A change in the stored connections: what changed (type), the file it concerns (title). */
public class TitledSettings extends Settings {
    public static final int firstFlag = 10;
    public static final int secondFlag = 11;
    public static final int thirdFlag = 12;
    public static final int fourthFlag = 13;
    public static final int fifthFlag = 14;
    public static final int sixthFlag = 15;
    public static final int seventhFlag = 16;
    public static final int eighthFlag = 17;
    public static final int tenthFlag = 19;
    public static final int eleventhFlag = 20;
    /** The whole tree is to be read again. */
    public static final int TYPE_RESET = seventhFlag;
    /** The tree is emptied. */
    public static final int TYPE_CLEARED = sixthFlag;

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
