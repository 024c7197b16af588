/*
 * Starts and ends a tab reorder from the drag handle. A left press on a reorderable strip selects
 * the tab if the strip allows it, records the panel's window, and marks the shared drag state
 * active on this strip. The release computes a drop index only while the pointer is over a strip,
 * hides the marker and preview, clears the drag, and then moves the cell.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** A tab's drag handle: a press selects the tab and starts dragging it, the release drops it where the marker shows. */
class DragMouseListener extends MouseAdapter {
    final ItemCellPanel panel;
    final TabStrip list;
    final ViewRef item;

    DragMouseListener(ItemCellPanel panel, TabStrip list, ViewRef item) {
        this.panel = panel;
        this.list = list;
        this.item = item;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (!SwingUtilities.isLeftMouseButton(event) || !this.list.isReorderable()) {
            return;
        }
        if (this.list.isSelectable()) {
            this.list.selectCell(this.item);
        }
        this.panel.focusedWindow = SwingUtilities.getWindowAncestor(this.panel);
        CursorType state = TabStrip.getCursorType();
        state.setActive(true);
        state.setTargetList(this.list);
        this.list.setDragPanel(this.panel);
        this.list.setDragging(true);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (!this.list.isDragging()) {
            return;
        }
        CursorType state = TabStrip.getCursorType();
        // Stays -1 when the pointer is off every strip, so the release just cancels and the tab
        // keeps its place.
        int dropIndex = -1;
        if (state.isOverList()) {
            dropIndex = TabStrip.computeDropIndex(this.panel, event.getLocationOnScreen(), this.list, false);
        }
        this.list.getDropMarker().setVisible(false);
        TabStrip.getDragPreview().setVisible(false);
        this.list.setDragging(false);
        state.setActive(false);
        if (dropIndex >= 0) {
            this.list.moveCell(this.item, this.list.indexOfComponent(this.panel), dropIndex);
        }
    }
}
