/*
 * Copies the check box item's selection into the TaskDisplay visibility flag. Then, if the frame
 * has an active item, it has the frame redo that item's divider so the lower pane appears or
 * disappears.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/** Menu Window > task display: shows or hides the lower pane of the session tabs. */
class TaskDisplayAction implements ActionListener {
    final MainFrame frame;
    final JCheckBoxMenuItem item;
    final TaskDisplay display;

    TaskDisplayAction(MainFrame frame, JCheckBoxMenuItem item, TaskDisplay display) {
        this.frame = frame;
        this.item = item;
        this.display = display;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.display.setVisible(this.item.isSelected());
        // With no active item there is no divider to adjust, so only the flag changes.
        if (this.frame.getActiveItem() != null) {
            this.frame.updateDivider(this.frame.getActiveItem());
        }
    }
}
