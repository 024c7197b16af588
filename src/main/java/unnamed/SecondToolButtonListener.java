package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Tool button: a new folder under the selected one. */
class SecondToolButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    SecondToolButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.createNewFolder();
    }
}
