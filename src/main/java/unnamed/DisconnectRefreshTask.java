package unnamed;

import javax.swing.SwingUtilities;

/** After a disconnect, the tab's status and the tool bar show it. */
class DisconnectRefreshTask implements Runnable {
    final MainFrame frame;
    final SessionTab tab;

    DisconnectRefreshTask(MainFrame frame, SessionTab tab) {
        this.frame = frame;
        this.tab = tab;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new RefreshViewsTask(this.frame));
    }
}
