package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Import. */
class ImportAction implements ActionListener {
    final MainFrame frame;

    ImportAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Logger.log("import");
    }
}
