package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The tool bar's footer link: opens the status window. */
class FooterLinkAction implements ActionListener {
    final MainFrame frame;

    FooterLinkAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainFrame.getStatusWindow();
    }
}
