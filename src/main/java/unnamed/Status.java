package unnamed;

/** The kind of an entry in the status store. */
public enum Status {
    NOTE, FOLDER
}
