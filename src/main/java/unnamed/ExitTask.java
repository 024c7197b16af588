package unnamed;

/** Closes the main window, saving its state, and ends the program. */
class ExitTask implements Runnable {
    final MainFrame frame;

    ExitTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.closeAll();
        this.frame.exitApp();
    }
}
