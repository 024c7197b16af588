package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** While a tab is dragged: over a strip the drop marker shows where it would land, elsewhere a preview follows the pointer. */
class DragMotionListener extends MouseMotionAdapter {
    final ItemCellPanel panel;

    DragMotionListener(ItemCellPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        ListView2 list = this.panel.host;
        if (!list.isDragging()) {
            return;
        }
        this.panel.updateWindowFocus();
        if (ListView2.getCursorType().isOverList()) {
            ListView2.computeDropIndex(this.panel, event.getLocationOnScreen(), list, true);
        } else {
            ListView2.showDragPreview(this.panel, event.getLocationOnScreen(), list);
        }
    }
}
