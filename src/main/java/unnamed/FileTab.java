/*
 * Tab for one saved connection's file. It keeps the Account, a PingStats object and a FilePanel
 * for its lower pane, and stores the given key in the key field it inherits from BasePanel.
 */
package unnamed;

/** A tab that shows a saved connection's file. */
public class FileTab extends BasePanel {
    private static final long serialVersionUID = 1L;

    final Account account;
    final PingStats stats = new PingStats();
    final FilePanel contentPanel = new FilePanel();

    public FileTab(String key, Account account) {
        this.key = key;
        this.account = account;
    }

    public PingStats getStats() {
        return this.stats;
    }

    public Account getAccount() {
        return this.account;
    }

    public FilePanel getContentPanel() {
        return this.contentPanel;
    }

    public void applyTheme() {
        this.repaint();
    }
}
