/*
 * Save button handler: runs the editor's save, which writes the fields back and stores the
 * connection.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Saves the editor's connection. */
class EditorSaveAction implements ActionListener {
    final EditorFrame frame;

    EditorSaveAction(EditorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.frame.save();
    }
}
