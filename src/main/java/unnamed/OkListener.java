/*
 * Runs the permissions dialog's applyChanges when its OK button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Applies the permissions dialog's choices. */
class OkListener implements ActionListener {
    final PermissionsDialog owner;

    OkListener(PermissionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.applyChanges();
    }
}
