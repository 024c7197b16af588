/*
 * An undecorated 260 by 320 dialog whose content is its own ListPanel. showNear places its
 * top-left corner at the given component's bottom-left on screen.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JDialog;

/** The host list, shown near the button that asks for it. */
public class HostDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    final ListPanel listPanel = new ListPanel();

    public HostDialog(JDialog owner) {
        super(owner);
        this.setUndecorated(true);
        this.setContentPane(this.listPanel);
        this.setSize(260, 320);
    }

    public void showNear(Component component) {
        // The component must be showing, since its screen location is read here.
        Point point = component.getLocationOnScreen();
        this.setLocation(point.x, point.y + component.getHeight());
        this.setVisible(true);
    }

    public ListPanel getListPanel() {
        return this.listPanel;
    }
}
