/*
 * Stores the check box's state as the rememberLogin setting, then refreshes the application
 * context and flushes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Toggle handler for remembering credentials.
 */
class RememberLoginListener implements ActionListener {

    final JCheckBox checkBox;
    final OptionsPanel owner;

    RememberLoginListener(OptionsPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = checkBox.isSelected();

        // Read before the setting is written, so the flag set below is the inverse of its value at
        // the start of this click.
        boolean prev = OptionsPanel.readFlag();

        AppContext.getInstance().getResources().setRememberLogin(selected);

        AppContext.getInstance().refresh();
        AppUtils.flush();

        if (org.shared.Toggle.isEnabled()) {
            OptionsPanel.writeFlag(!prev); // toggle internal flag
        }
    }
}
