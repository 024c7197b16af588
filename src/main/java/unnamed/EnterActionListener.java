package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/** The hint at the end of the popup's search field does what Enter in that field does. */
class EnterActionListener implements ActionListener {
    final SuggestionPopup owner;

    EnterActionListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.searchField.dispatchEvent(new KeyEvent(this.owner.searchField, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    }
}
