package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The tool bar's connect button: stops the current tab's session, or connects it again. */
class ConnectAction implements ActionListener {
    final MainFrame frame;

    ConnectAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SessionTab tab = this.frame.getCurrentTab();
        if (tab == null) {
            return;
        }
        if (tab.isRunning()) {
            tab.closeSession();
        } else if (tab.getAccount() != null) {
            this.frame.attachFile(tab, tab.getAccount().getPath(), true);
        }
        this.frame.updateToolbar();
    }
}
