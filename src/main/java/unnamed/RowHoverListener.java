/*
 * Tracks which table row is under the mouse and repaints only when that row changes.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class RowHoverListener implements MouseMotionListener {
    final ResultTable table;

    RowHoverListener(ResultTable table) {
        this.table = table;
    }

    public void mouseMoved(MouseEvent e) {
        Point point = e.getPoint();
        if (point != null)
            table.hoverRow = table.rowAtPoint(point);
        // rowAtPoint gives -1 outside any row, and lastHoverRow is updated after this check so
        // that the next move compares against this row.
        if (table.lastHoverRow != table.hoverRow)
            table.repaint();
        table.lastHoverRow = table.hoverRow;
    }

    public void mouseDragged(MouseEvent e) {
    }
}
