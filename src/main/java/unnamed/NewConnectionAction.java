package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Connection > New: the editor of a new connection in the connections folder. */
class NewConnectionAction implements ActionListener {
    final MainFrame frame;

    NewConnectionAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new EditorFrame(AppConfig.notesPath, null, MainFrame.getDialog(), null, null);
    }
}
