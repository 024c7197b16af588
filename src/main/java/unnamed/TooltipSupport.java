/*
 * Keeps one tooltip on screen at a time. showTooltip first closes any tooltip already shown, then
 * adds the shared JToolTip to the popup layer and listens to the component. closeTooltip undoes
 * both steps.
 */
package unnamed;

import java.awt.Container;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/** A tooltip shown under a component in its window's popup layer; it closes when the component moves or goes. */
public class TooltipSupport {
    final JToolTip tip = new JToolTip();
    private JComponent component;
    private TooltipCloseListener closer;

    public void showTooltip(JComponent component, String text) {
        // Closing first keeps at most one ancestor listener on at most one component.
        this.closeTooltip();
        this.component = component;
        this.tip.setTipText(text);
        // The component must already sit in a window with a root pane, or this lookup has nothing
        // to work on.
        JLayeredPane layer = SwingUtilities.getRootPane(component).getLayeredPane();
        // The point is the component's bottom-left corner in layered-pane coordinates: a field at
        // (50, 20) that is 24 high puts the tip at (50, 44).
        Point at = SwingUtilities.convertPoint(component, 0, component.getHeight(), layer);
        this.tip.setBounds(at.x, at.y, this.tip.getPreferredSize().width, this.tip.getPreferredSize().height);
        layer.add(this.tip, JLayeredPane.POPUP_LAYER);
        this.closer = new TooltipCloseListener(this);
        component.addAncestorListener(this.closer);
    }

    public void closeTooltip() {
        // Does nothing when no tooltip is shown, so it can be called any number of times.
        if (this.component == null) {
            return;
        }
        this.component.removeAncestorListener(this.closer);
        this.component = null;
        Container layer = this.tip.getParent();
        if (layer != null) {
            layer.remove(this.tip);
            // The repaint clears the area the tip covered.
            layer.repaint();
        }
    }
}
