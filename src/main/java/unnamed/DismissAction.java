package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the associated dialog window.
 * Invoked by UI action hooks.
 */
class DismissAction implements ActionListener {

    final ConfirmDialog dialog;

    DismissAction(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
    }
}
