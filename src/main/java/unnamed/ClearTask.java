package unnamed;

/** After the last tab has closed: the left pane and the window drawn empty. */
class ClearTask implements Runnable {
    final MainFrame frame;

    ClearTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.refreshTabs();
        this.frame.repaint();
    }
}
