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
        TabStrip list = this.panel.host;
        if (!list.isDragging()) {
            return;
        }
        this.panel.updateWindowFocus();
        if (TabStrip.getCursorType().isOverList()) {
            TabStrip.computeDropIndex(this.panel, event.getLocationOnScreen(), list, true);
        } else {
            TabStrip.showDragPreview(this.panel, event.getLocationOnScreen(), list);
        }
    }
}
