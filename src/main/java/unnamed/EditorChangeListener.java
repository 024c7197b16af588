/*
 * Sets the editor frame's modified flag on any edit. The document callbacks cover typing in the
 * text and password fields, and actionPerformed covers the check boxes and the kind combo box. The
 * flag is only ever set here, never cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Marks the editor's connection changed when a field changes. */
class EditorChangeListener implements DocumentListener, ActionListener {
    final EditorFrame frame;

    EditorChangeListener(EditorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        this.frame.modified = true;
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        this.frame.modified = true;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        this.frame.modified = true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.frame.modified = true;
    }
}
