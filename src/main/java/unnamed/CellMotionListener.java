package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Starts a tab cell's hover look when the pointer moves over it. */
class CellMotionListener extends MouseMotionAdapter {
    final ItemCellPanel panel;
    final TabStrip list;

    CellMotionListener(ItemCellPanel panel, TabStrip list) {
        this.panel = panel;
        this.list = list;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        if (!this.panel.hovered && !this.list.isDragging()) {
            this.panel.scheduleHoverUpdate();
        }
    }
}
