/*
 * Saves the editor's connection and then, when a main window exists, opens the saved file there.
 * Saving first means the opened file holds what the fields show.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/** Saves the editor's connection and opens it in the main window. */
class EditorOpenAction implements ActionListener {
    final EditorFrame frame;

    EditorOpenAction(EditorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.frame.save();
        MainFrame main = AppContext.getInstance().getWindowManager().getMainWindow();
        if (main != null) {
            main.openFile(new File(this.frame.account.getFilePath()), false);
        }
    }
}
