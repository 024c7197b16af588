package unnamed;

/** One entry of a remote folder listing: its name and attributes. */
public class ChildEntry {
    final String filename;
    final RemoteEntry entry;

    public ChildEntry(String filename, RemoteEntry entry) {
        this.filename = filename;
        this.entry = entry;
    }

    public String getFilename() {
        return this.filename;
    }

    public RemoteEntry getEntry() {
        return this.entry;
    }
}
