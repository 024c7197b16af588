package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Help > Forum: opens the forum page in the browser. */
class ForumAction implements ActionListener {
    final MainFrame frame;

    ForumAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        HelpAction.browse(this.frame, "forum");
    }
}
