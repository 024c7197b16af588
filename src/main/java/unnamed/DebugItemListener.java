/*
 * On a menu action, fetches the sorted notes from the application context's store and writes them
 * to the log as one line.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Debug menu item: logs the stored connections. */
class DebugItemListener implements ActionListener {
    final ConnectionTreePanel panel;

    DebugItemListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Logger.log("connections: " + AppContext.getInstance().getStore().getNotesSorted());
    }
}
