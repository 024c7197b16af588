package unnamed;

/** Brings the main window to the front after a connection is opened. */
class ReopenTask implements Runnable {
    final MainFrame frame;

    ReopenTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.toFront();
    }
}
