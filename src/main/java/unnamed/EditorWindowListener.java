/*
 * Guards closing and cleans up after hiding for one EditorFrame. The frame's close operation does
 * nothing, so windowClosing hides the frame only when confirmLeave agrees. Hiding by any route,
 * the Close button included, then triggers componentHidden, which unregisters the frame and
 * unlocks the tree controller.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/** Closing the editor asks first when there are unsaved changes; once hidden, the tree is free again. */
class EditorWindowListener extends ComponentAdapter implements WindowListener {
    final EditorFrame frame;

    EditorWindowListener(EditorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (this.frame.confirmLeave()) {
            this.frame.setVisible(false);
        }
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        // Runs on every hide, so the AppUtils.register call made in the EditorFrame constructor is
        // undone each time.
        AppUtils.unregister(this.frame);
        if (this.frame.controller != null) {
            this.frame.controller.setLocked(false);
        }
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }
}
