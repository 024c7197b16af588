/*
 * Writes the check box's state into the shared settings each time it is clicked and saves the
 * configuration at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** Keeps the bottom bar's check box in the settings. */
class OptionCheckBoxListener implements ActionListener {
    final ConnectionTreePanel panel;
    final JCheckBox checkBox;

    OptionCheckBoxListener(ConnectionTreePanel panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getInstance().getResources().setOptionEnabled(this.checkBox.isSelected());
        // Saved on every click rather than on close.
        AppContext.getInstance().saveConfig();
    }
}
