package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The bottom bar's action button reads the tree again. */
class ActionButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    ActionButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.getTreeController().setChanged(true);
    }
}
