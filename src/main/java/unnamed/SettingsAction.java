/*
 * Opens a new TreeDialog owned by the main frame each time the menu item fires, rather than
 * reusing an earlier one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Settings. */
class SettingsAction implements ActionListener {
    final MainFrame frame;

    SettingsAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new TreeDialog(this.frame).setVisible(true);
    }
}
