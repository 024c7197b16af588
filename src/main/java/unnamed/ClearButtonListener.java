/*
 * Clears the popup's search field when the clear button fires, reaching the field directly through
 * the owning popup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Empties the popup's search field. */
class ClearButtonListener implements ActionListener {
    final SuggestionPopup owner;

    ClearButtonListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.searchField.setText("");
    }
}
