package unnamed;

/** Shows the main window, on the event thread. */
class ShowWindowTask implements Runnable {
    final MainFrame frame;

    ShowWindowTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.showDialog();
    }
}
