/*
 * Document listener built for one of two owners: a ConnectionTreePanel, whose tree it filters
 * again, or a SuggestionPopup, whose items it rebuilds. Inserts and removals both go through
 * update, and attribute changes do nothing.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Filters the connections tree, or the popup's rows, again as the search text changes. */
class SearchDocumentListener implements DocumentListener {
    final ConnectionTreePanel panel;
    final SuggestionPopup owner;

    SearchDocumentListener(ConnectionTreePanel panel) {
        this.panel = panel;
        this.owner = null;
    }

    SearchDocumentListener(SuggestionPopup owner) {
        this.panel = null;
        this.owner = owner;
    }

    /**
     * Only one of panel and owner is non-null, set by whichever constructor was used. The early
     * return keeps the null owner from being touched. The popup's items are refreshed even while
     * it is hidden, but it is re-shown with the selection at the end only while visible.
     */
    void update() {
        if (this.panel != null) {
            this.panel.filterTree();
            return;
        }
        this.owner.refreshItems();
        if (this.owner.isVisible()) {
            this.owner.showPopup();
            this.owner.selectEnd();
        }
    }

    public void insertUpdate(DocumentEvent e) {
        this.update();
    }

    public void removeUpdate(DocumentEvent e) {
        this.update();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
