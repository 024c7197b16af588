package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Filters the popup's rows again as its search text changes. */
class SearchDocumentListener implements DocumentListener {
    final SuggestionPopup owner;

    SearchDocumentListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    void update() {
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
