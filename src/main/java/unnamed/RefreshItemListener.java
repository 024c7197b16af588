/*
 * Rereads every stored connection, then marks the panel's tree controller as changed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Refresh: reads the connections again and shows them. */
class RefreshItemListener implements ActionListener {
    final ConnectionTreePanel panel;

    RefreshItemListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getInstance().getStore().reloadAll();
        this.panel.getTreeController().setChanged(true);
    }
}
