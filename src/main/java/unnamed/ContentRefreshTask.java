package unnamed;

/** Redraws a session's lower pane, on the event thread. */
class ContentRefreshTask implements Runnable {
    final TabContent content;

    ContentRefreshTask(TabContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        this.content.refresh();
    }
}
