package unnamed;

import javax.swing.SwingUtilities;

/** Brings the left pane and the tool bar up to date after the window has settled. */
class RefreshTask implements Runnable {
    final MainFrame frame;

    RefreshTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new RefreshViewsTask(this.frame));
    }
}
