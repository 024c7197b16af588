/*
 * Brings up the main window when the tray menu's Open item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The tray menu's Open: shows the main window. */
class TrayOpenAction implements ActionListener {
    final MainFrame frame;

    TrayOpenAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Showing the window is queued to run on the Swing event thread after the current event
        // finishes.
        SwingUtilities.invokeLater(new ShowWindowTask(this.frame));
    }
}
