package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Help > Update: opens the update page in the browser. */
class UpdateAction implements ActionListener {
    final MainFrame frame;

    UpdateAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        HelpAction.browse(this.frame, "update");
    }
}
