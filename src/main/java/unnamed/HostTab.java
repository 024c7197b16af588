package unnamed;

/** A tab that shows a session's host and its remote files. */
public class HostTab extends BasePanel {
    private static final long serialVersionUID = 1L;

    final String path;
    final boolean secondary;
    final InfoPanel contentPanel = new InfoPanel();
    final FileBrowserPanel browser = new FileBrowserPanel();

    public HostTab(String path, CacheStore store, boolean secondary, String key) {
        this.path = path;
        this.store = store;
        this.secondary = secondary;
        this.key = key;
    }

    public String getIdentifier() {
        return this.key;
    }

    public boolean isSecondary() {
        return this.secondary;
    }

    public InfoPanel getContentPanel() {
        return this.contentPanel;
    }

    public FileBrowserPanel getBrowser() {
        return this.browser;
    }
}
