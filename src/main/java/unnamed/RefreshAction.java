package unnamed;

import javax.swing.SwingUtilities;

/** After a connect, the left pane and tool bar show the session's state. */
class RefreshAction implements Runnable {
    final MainFrame frame;
    final SessionTab tab;

    RefreshAction(MainFrame frame, SessionTab tab) {
        this.frame = frame;
        this.tab = tab;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new RefreshViewsTask(this.frame));
    }
}
