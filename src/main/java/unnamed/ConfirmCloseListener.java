/*
 * Copies the check box's state into the confirm-close setting and then asks the application
 * context to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Action listener bound to preference toggle.
 * Refreshes the application after change.
 */
class ConfirmCloseListener implements ActionListener {

    final OptionsPanel owner;
    final JCheckBox checkBox;

    ConfirmCloseListener(OptionsPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = checkBox.isSelected();

        AppContext.getInstance().getResources().setConfirmClose(selected);

        // The refresh runs after the setting is stored, so it sees the new value.
        AppContext.getInstance().refresh();
    }
}
