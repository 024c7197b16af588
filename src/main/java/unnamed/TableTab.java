/*
 * Shows what a session gathered in its own ListPanel and reports back the key and secondary flag
 * it was built with; store and key are fields inherited from BasePanel.
 */
package unnamed;

/** A tab that lists what a session gathered. */
public class TableTab extends BasePanel {
    private static final long serialVersionUID = 1L;

    final boolean secondary;
    final ListPanel contentPanel = new ListPanel();

    public TableTab(CacheStore store, boolean secondary, String key) {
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

    public ListPanel getContentPanel() {
        return this.contentPanel;
    }
}
