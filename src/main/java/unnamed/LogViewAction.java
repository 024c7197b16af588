/*
 * Centres the shared log window over the main frame and shows it; showing it reloads its text from
 * the log.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Log: shows the log window. */
class LogViewAction implements ActionListener {
    final MainFrame frame;

    LogViewAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainFrame.logWindow.setLocationRelativeTo(this.frame);
        MainFrame.logWindow.setVisible(true);
    }
}
