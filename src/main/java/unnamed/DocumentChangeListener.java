package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Shows the Enter hint in the popup's search field while it holds text. */
class DocumentChangeListener implements DocumentListener {
    final SuggestionPopup owner;

    DocumentChangeListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        this.owner.updateTrailingHint();
    }

    public void removeUpdate(DocumentEvent e) {
        this.owner.updateTrailingHint();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
