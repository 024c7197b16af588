/*
 * Shows the licence state in an information dialog over the main frame, titled with the program
 * name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Menu Licence: shows the licence state. */
class LicenseMenuAction implements ActionListener {
    final MainFrame frame;

    LicenseMenuAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JOptionPane.showMessageDialog(this.frame, describe(AppContext.getInstance().getLicense()), AppInfo.NAME, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds the text from the licence flags; with the License shown here, never registered and
     * always trial, it reads "Unregistered trial".
     */
    static String describe(License license) {
        String state = license.isRegistered() ? "Registered" : "Unregistered";
        if (license.isTrial()) {
            state += " trial";
        }
        return state;
    }
}
