/*
 * Drives a tab cell from mouse events on the cell itself. A left press selects the tab only while
 * the strip allows selection, entering starts the hover look unless it is already on, and leaving
 * always hands off to the panel's deactivate step.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** A tab cell's mouse: a left press selects the tab; entering and leaving start and end its hover look. */
class CellMouseListener extends MouseAdapter {
    final ItemCellPanel panel;
    final TabStrip list;
    final ViewRef item;
    final boolean disabled;

    CellMouseListener(ItemCellPanel panel, TabStrip list, ViewRef item, boolean disabled) {
        this.panel = panel;
        this.list = list;
        this.item = item;
        this.disabled = disabled;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event) && this.list.isSelectable()) {
            this.list.selectCell(this.item);
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        // The hovered check keeps repeated enter events from scheduling another hover update while
        // the look is already on.
        if (!this.panel.hovered) {
            this.panel.scheduleHoverUpdate();
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        // Leaving is not gated on hovered, so deactivation runs even if no hover update has
        // happened yet.
        this.panel.handleDeactivate();
    }
}
