/*
 * Lays the given components out in a single BoxLayout line and, unless multiple is set, puts every
 * AbstractButton among them into one shared ButtonGroup.
 */
package unnamed;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/** A row or column of components; the buttons among them select one at a time. */
public class ButtonGroupPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public ButtonGroupPanel(int orientation, boolean multiple, Component[] components) {
        // An orientation of 0 gives a horizontal row; any other value gives a vertical column.
        this.setLayout(new BoxLayout(this, orientation == 0 ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        this.setOpaque(false);
        ButtonGroup group = new ButtonGroup();
        for (Component component : components) {
            this.add(component);
            // With multiple true no button joins the group, so toggles can be selected
            // independently; non-button components are only added to the layout.
            if (!multiple && component instanceof AbstractButton) {
                group.add((AbstractButton) component);
            }
        }
    }
}
