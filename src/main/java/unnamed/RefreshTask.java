package unnamed;

import javax.swing.SwingUtilities;

/**
 * Brings the views up to date: the main window's left pane and tool bar after the window has
 * settled, or the connections tree and the recent list after the store was rewritten.
 */
class RefreshTask implements Runnable {
    final MainFrame frame;
    final NoteManager manager;

    RefreshTask(MainFrame frame) {
        this.frame = frame;
        this.manager = null;
    }

    RefreshTask(NoteManager manager) {
        this.frame = null;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager != null) {
            AppContext.getInstance().getNavigator().refresh();
            this.manager.notifyRefresh();
            return;
        }
        SwingUtilities.invokeLater(new RefreshViewsTask(this.frame));
    }
}
