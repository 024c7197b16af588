package unnamed;

/** When a tab's task has run, the tool bar shows its new state. */
class TaskCompleteListener implements Runnable {
    final MainFrame frame;

    TaskCompleteListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.updateToolbar();
    }
}
