package unnamed;

/** Lays a tab strip out again once its cells have their sizes. */
class RelayoutTask implements Runnable {
    final TabStrip list;

    RelayoutTask(TabStrip list) {
        this.list = list;
    }

    @Override
    public void run() {
        this.list.revalidate();
        this.list.repaint();
    }
}
