package unnamed;

/** A tab that shows a session's folder. */
public class FolderTab extends BasePanel {
    private static final long serialVersionUID = 1L;

    public FolderTab(CacheStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String getIdentifier() {
        return this.key;
    }
}
