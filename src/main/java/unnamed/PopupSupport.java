/*
 * Places one component in the popup layer of the invoker's window and sizes it to a rectangle
 * given in the invoker's coordinates. Each showPopup registers an ancestor listener on the
 * invoker, holding either fixed bounds or a BoundsProvider, then places the popup at once. Every
 * path ends in the int form of updatePopupBounds.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/** Shows a component in the popup layer of a window, at bounds relative to another component, and keeps it there as that one moves. */
public class PopupSupport {
    final JComponent popup;

    public PopupSupport(JComponent popup) {
        this.popup = popup;
    }

    public void showPopup(JComponent invoker, int x, int y, int width, int height) {
        invoker.addAncestorListener(new PopupMoveListener(this, invoker, x, y, width, height));
        this.updatePopupBounds(invoker, x, y, width, height);
    }

    public void showPopup(JComponent invoker, BoundsProvider boundsProvider) {
        invoker.addAncestorListener(new PopupBoundsProviderListener(this, invoker, boundsProvider));
        this.updatePopupBounds(invoker, boundsProvider.provide());
    }

    public void updatePopupBounds(Component component, Rectangle bounds) {
        this.updatePopupBounds(component, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void updatePopupBounds(Component component, int x, int y, int width, int height) {
        JLayeredPane layer = SwingUtilities.getRootPane(component).getLayeredPane();
        // Adds the popup only when this layer is not already its parent, so repeated updates just
        // move it; a popup sitting in another window's layer is moved to this one.
        if (this.popup.getParent() != layer) {
            layer.add(this.popup, JLayeredPane.POPUP_LAYER);
        }
        // Converts from the component's coordinates to the layer's: (0, 20) on a field whose
        // origin is at (100, 50) in the layer lands at (100, 70).
        Rectangle bounds = SwingUtilities.convertRectangle(component, new Rectangle(x, y, width, height), layer);
        this.popup.setBounds(bounds);
        this.popup.repaint();
    }
}
