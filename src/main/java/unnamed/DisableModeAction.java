package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disables edit mode for target component.
 * Invoked via UI action.
 */
class DisableModeAction implements ActionListener {

    final EditorFrame dialog;

    DisableModeAction(EditorFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            dialog.setEditable(dialog.editor, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
