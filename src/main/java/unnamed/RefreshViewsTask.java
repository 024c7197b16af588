package unnamed;

/** Refreshes the main window's left pane, tool bar and tabs, on the event thread. */
class RefreshViewsTask implements Runnable {
    final MainFrame frame;

    RefreshViewsTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.refreshTabs();
        this.frame.updateToolbar();
        this.frame.refreshViews();
    }
}
