/*
 * Asks the hover panel to recompute its hover state on every mouse move, while drags are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class PanelHoverListener implements MouseMotionListener {
    final HoverPanel panel;

    PanelHoverListener(HoverPanel panel) {
        this.panel = panel;
    }

    public void mouseMoved(MouseEvent e) {
        panel.updateHover();
    }

    public void mouseDragged(MouseEvent e) {
    }
}
