package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** A left click on the tray icon shows the main window. */
class TrayClickListener extends MouseAdapter {
    final MainFrame frame;

    TrayClickListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
            SwingUtilities.invokeLater(new ShowWindowTask(this.frame));
        }
    }
}
