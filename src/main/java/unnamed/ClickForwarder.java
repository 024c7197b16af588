package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Presses on a tab cell's action link other than its own left click select the tab, as on the cell. */
class ClickForwarder extends MouseAdapter {
    final ItemCellPanel panel;
    final ViewRef item;
    final TabStrip list;

    ClickForwarder(ItemCellPanel panel, ViewRef item, TabStrip list) {
        this.panel = panel;
        this.item = item;
        this.list = list;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (!SwingUtilities.isLeftMouseButton(event) && this.list.isSelectable()) {
            this.list.selectCell(this.item);
        }
    }
}
