/*
 * Runs the owning session's input line on Enter pressed with no modifier held; consuming the event
 * keeps other handlers of the field from also acting on that key.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in a session's input runs the typed line. */
class InputKeyListener extends KeyAdapter {
    final SessionPanel owner;

    InputKeyListener(SessionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER && event.getModifiersEx() == 0) {
            event.consume();
            this.owner.runInput();
        }
    }
}
