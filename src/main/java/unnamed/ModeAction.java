/*
 * Shows the current licence's description in an information dialog titled with the program name
 * when the licence label is activated.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** The licence label: shows the licence state. */
class ModeAction implements ActionListener {
    final MainFrame frame;

    ModeAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JOptionPane.showMessageDialog(this.frame, LicenseMenuAction.describe(AppContext.getInstance().getLicense()), AppInfo.NAME, JOptionPane.INFORMATION_MESSAGE);
    }
}
