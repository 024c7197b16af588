/*
 * Only hides its PermissionsDialog when the attached control fires; nothing in the dialog is read
 * or applied here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the permissions dialog unchanged. */
class CancelListener implements ActionListener {
    final PermissionsDialog owner;

    CancelListener(PermissionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.setVisible(false);
    }
}
