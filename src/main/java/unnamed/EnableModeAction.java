/*
 * Action listener that switches the EditorFrame's editor component into editable mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Editor mode activation handler.
 * Triggered from UI action.
 */
class EnableModeAction implements ActionListener {

    final EditorFrame dialog;

    EnableModeAction(EditorFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Failures are printed, not rethrown, so the click handler never throws.
        try {
            dialog.setEditable(dialog.editor, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
