package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Tool button: a new folder under the selected one. */
class NewFolderButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    NewFolderButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.createNewFolder();
    }
}
