/*
 * Turns a click on one file-browser action-bar button into a call to its FileBrowserPanel's run
 * method with the action code fixed at construction, and shows any exception from that call to the
 * user in a message dialog instead of letting it propagate.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

/** One button of the file browser's action bar. */
class BrowserAction implements ActionListener {
    static final int REFRESH = 0, DOWNLOAD = 1, MKDIR = 2, RENAME = 3, DELETE = 4, CHMOD = 5;

    final FileBrowserPanel owner;
    final int action;

    BrowserAction(FileBrowserPanel owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            this.owner.run(this.action);
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null", so the dialog
            // always has a string to show.
            JOptionPane.showMessageDialog(this.owner, String.valueOf(ex.getMessage()));
        }
    }
}
