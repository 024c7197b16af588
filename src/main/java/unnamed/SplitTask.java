package unnamed;

/** Once laid out, gives the whole height to the tab strip and its content. */
class SplitTask implements Runnable {
    final MainFrame frame;

    SplitTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.tabSplit.setDividerLocation(this.frame.tabSplit.getHeight());
    }
}
