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
        this.contentPanel.setLayout(new java.awt.BorderLayout());
        this.contentPanel.add(this.browser);
        this.display.setVisible(true);
    }

    /** Opens the remote files of the session tab this tab belongs to, on that tab's SSH session. */
    @Override
    public void setParentTask(SessionTab tab) {
        super.setParentTask(tab);
        SshSession session = tab.currentSession();
        if (session != null) {
            session.setPanel(tab);
        }
        this.browser.setAccount(tab.getAccount());
        AppContext.scheduler.submit(new RunTask(this.browser, session));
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
