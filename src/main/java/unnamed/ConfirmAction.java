package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies confirmation of the dialog.
 * Triggered by user action on dialog.
 */
class ConfirmAction implements ActionListener {

    final ConfirmDialog dialog;

    ConfirmAction(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.confirm();
    }
}
