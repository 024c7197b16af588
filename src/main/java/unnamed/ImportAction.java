/*
 * Lets the user pick a file and passes it to importFile. importFile copies it under a freshly
 * generated id into AppConfig.notesPath and asks the store to import that copy.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

/** Menu Import: a connection file chosen by the user is copied into the connections folder and added. */
class ImportAction implements ActionListener {
    final MainFrame frame;

    ImportAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        // Cancelling or closing the chooser imports nothing.
        if (chooser.showOpenDialog(this.frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        importFile(chooser.getSelectedFile(), this.frame);
    }

    static void importFile(File source, MainFrame frame) {
        File target = new File(AppConfig.notesPath, NoteUtil.generateId());
        try {
            FileUtils.copyFile(source, target);
            AppContext.getInstance().getStore().importNote(target);
        } catch (Exception e) {
            // On any failure, in the copy or in the import, the copy is deleted so no stray file
            // stays in the folder; then the error is logged and the user is told.
            target.delete();
            Logger.log("not imported: " + source + " " + e);
            JOptionPane.showMessageDialog(frame, "Not a connection file: " + source.getName());
        }
    }
}
