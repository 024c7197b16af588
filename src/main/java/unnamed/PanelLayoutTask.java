package unnamed;

/** Lays out a file browser's views once its client is open. */
class PanelLayoutTask implements Runnable {
    final FileBrowserPanel owner;

    PanelLayoutTask(FileBrowserPanel owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.layoutViews();
    }
}
