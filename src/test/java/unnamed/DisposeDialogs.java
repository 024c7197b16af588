/*
 * Meant as a javax.swing.Timer listener: each call makes one pass over all windows and then stops
 * the timer that fired it, so it closes only the dialogs present at that moment.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/** Closes the message dialogs that are showing and counts them. */
class DisposeDialogs implements ActionListener {
    /**
     * A one-element array shared with the caller, which reads the count after the timer has run.
     */
    final int[] count;

    DisposeDialogs(int[] count) {
        this.count = count;
    }

    public void actionPerformed(ActionEvent e) {
        // A window counts when it is a showing JDialog whose first content component is a
        // JOptionPane, the shape JOptionPane gives its dialogs.
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()
                    && ((JDialog) window).getContentPane().getComponentCount() > 0
                    && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                this.count[0]++;
                window.dispose();
            }
        }
        ((Timer) e.getSource()).stop();
    }
}
