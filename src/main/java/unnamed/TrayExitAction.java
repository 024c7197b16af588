package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The tray menu's Exit: closes the window, saving its state, and ends the program. */
class TrayExitAction implements ActionListener {
    final MainFrame frame;

    TrayExitAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ExitTask(this.frame));
    }
}
