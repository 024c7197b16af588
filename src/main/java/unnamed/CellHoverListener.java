package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Keeps a tab cell in its hover look while the pointer is over the cell's action link. */
class CellHoverListener extends MouseMotionAdapter {
    final ItemCellPanel panel;

    CellHoverListener(ItemCellPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        if (!this.panel.hovered) {
            this.panel.scheduleHoverUpdate();
        }
    }
}
