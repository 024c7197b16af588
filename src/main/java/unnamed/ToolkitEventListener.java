/*
 * Listens to mouse events across the whole toolkit and hides a visible suggestion popup on presses
 * that land elsewhere.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Closes the popup when the mouse is pressed outside it and outside its input field. */
class ToolkitEventListener implements AWTEventListener {
    final SuggestionPopup owner;

    ToolkitEventListener(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void eventDispatched(AWTEvent event) {
        // Only presses count, and only while the popup shows; moves, releases and clicks are
        // ignored.
        if (event.getID() != MouseEvent.MOUSE_PRESSED || !this.owner.isVisible()) {
            return;
        }
        Component source = (Component) event.getSource();
        // A press inside the popup's window, on the popup itself, or anywhere inside the field it
        // serves keeps it open.
        if (SwingUtilities.getWindowAncestor(source) == this.owner || source == this.owner
                || SwingUtilities.isDescendingFrom(source, this.owner.hostField)) {
            return;
        }
        this.owner.hidePopup();
    }
}
