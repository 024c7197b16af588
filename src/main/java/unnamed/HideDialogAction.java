/*
 * Action listener that hides its PopupDialog by making it invisible; hiding does not dispose it,
 * so it can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener closing (hiding) the dialog.
 */
class HideDialogAction implements ActionListener {

    final PopupDialog dialog;

    HideDialogAction(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
    }
}
