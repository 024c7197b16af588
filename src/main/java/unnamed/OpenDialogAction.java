/*
 * Shows a LoginDialog over the panel's window and, if it was confirmed, stores its credentials on
 * the panel and puts their display name into the path field.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Opens a dialog and takes over its result when confirmed.
 */
class OpenDialogAction implements ActionListener {

    final FormPanel owner;

    OpenDialogAction(FormPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        Window parent = SwingUtilities.getWindowAncestor(owner);

        LoginDialog dlg = new LoginDialog(parent);
        dlg.setLocationRelativeTo(parent); // center alignment
        dlg.setVisible(true);

        // The result is read as soon as setVisible returns; null credentials are still stored but
        // leave the field text unchanged.
        if (dlg.isConfirmed()) {
            owner.credentials = dlg.getCredentials(); // capture values

            if (owner.credentials != null) {
                owner.pathField.setText(owner.credentials.getDisplayName());
            }
        }
    }
}
