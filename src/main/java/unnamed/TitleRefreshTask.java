package unnamed;

/** Retitles the tabs of one connection, on the event thread. */
class TitleRefreshTask implements Runnable {
    final MainFrame frame;
    final String key;

    TitleRefreshTask(MainFrame frame, String key) {
        this.frame = frame;
        this.key = key;
    }

    @Override
    public void run() {
        this.frame.refreshTitles(this.key);
    }
}
