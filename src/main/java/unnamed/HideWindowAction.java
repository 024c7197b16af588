package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles window hide action.
 * Hides dialog on user trigger.
 */
class HideWindowAction implements ActionListener {

    final EditorFrame dialog;

    HideWindowAction(EditorFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
    }
}
