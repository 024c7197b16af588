package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Menu Help > Help: opens the help page, whose address is a setting, in the browser. */
class HelpAction implements ActionListener {
    final MainFrame frame;

    HelpAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        browse(this.frame, "help");
    }

    /** Opens the link of that name in the browser, or says why it can't. */
    static void browse(MainFrame frame, String name) {
        String address = AppContext.getInstance().getResources().getLink(name);
        if (address.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "No address is set for " + name + ".", AppInfo.NAME, JOptionPane.INFORMATION_MESSAGE);
        } else if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            JOptionPane.showMessageDialog(frame, "Opening a browser is not supported here: " + address, AppInfo.NAME, JOptionPane.INFORMATION_MESSAGE);
        } else {
            frame.openBrowser(address);
        }
    }
}
