package unnamed;

/** What the notes folder holds: a connection (Account) or a folder (Notebook). */
public abstract class Element {
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getParentName();
}
