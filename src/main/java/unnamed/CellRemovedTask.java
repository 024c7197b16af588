package unnamed;

import java.util.ArrayList;

/** After a tab is closed, scrolls the strip to the tab that took its place. */
class CellRemovedTask implements Runnable {
    final TabStrip list;
    final int index;

    CellRemovedTask(TabStrip list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        ArrayList<ViewRef> cells = this.list.getCells();
        if (cells.isEmpty()) {
            return;
        }
        ViewRef cell = cells.get(Math.min(this.index, cells.size() - 1));
        this.list.scrollRectToVisible(cell.getPanel().getBounds());
    }
}
