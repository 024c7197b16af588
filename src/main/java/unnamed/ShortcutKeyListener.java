package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ShortcutKeyListener implements KeyListener {
    final SuggestionPopup owner;
    Suggestion lastSelected;
    final boolean fromKeyboard;

    ShortcutKeyListener(SuggestionPopup owner, boolean fromKeyboard) {
        this.owner = owner;
        this.fromKeyboard = fromKeyboard;
        lastSelected = null;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        if (!owner.wasRecentlyOpened())
            return;
        int selectedRow = owner.table.getSelectedRow();

        if (!fromKeyboard && e.getModifiers() == 0
                && e.getKeyCode() == KeyEvent.VK_ALT) {
            if (!owner.isVisible()) {
            }
            if (!fromKeyboard) {
                long elapsed = System.currentTimeMillis() - owner.openedAt;
                if (owner.popupActive == KeyEvent.VK_ALT) {
                    owner.setAlignRight(false);
                    owner.refreshItems();
                    owner.scheduleShow();

                }
            }
        }
    }

    public void keyPressed(KeyEvent e) {
        owner.openedAt = System.currentTimeMillis();
        owner.popupActive = e.getKeyCode();
        owner.updating = true;
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            String text = owner.hostField.getText().trim();
            owner.onEnter(text);
        }

        if (e.getKeyCode() == KeyEvent.VK_UP) {
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
        }
    }
}
