/*
 * Handles keys for the suggestion popup. keyPressed records the press time and key code, marks the
 * popup as updating and sends the trimmed text to onEnter on Enter. keyReleased acts only when the
 * popup reports that a key was just pressed, and it shows the refreshed list, left-aligned, on a
 * bare Alt release.
 */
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
        if (!owner.wasKeyJustPressed())
            return;

        // Three conditions must hold: no modifiers, Alt as the last recorded press, and a listener
        // created with fromKeyboard false. As a result, releasing Alt after pressing another key
        // does not open the list.
        if (!fromKeyboard && e.getModifiers() == 0
                && e.getKeyCode() == KeyEvent.VK_ALT) {
            if (!owner.isVisible()) {
            }
            if (!fromKeyboard) {
                if (owner.pressedKeyCode == KeyEvent.VK_ALT) {
                    owner.setAlignRight(false);
                    owner.refreshItems();
                    owner.scheduleShow();

                }
            }
        }
    }

    public void keyPressed(KeyEvent e) {
        owner.keyPressedAt = System.currentTimeMillis();
        owner.pressedKeyCode = e.getKeyCode();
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
