package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's button in the input field: opens the popup, or closes it when it is open. */
class PopupToggleListener implements ActionListener {
    final SuggestionPopup owner;

    PopupToggleListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (this.owner.isVisible()) {
            this.owner.hidePopup();
            return;
        }
        this.owner.refreshItems();
        this.owner.showPopup();
    }
}
