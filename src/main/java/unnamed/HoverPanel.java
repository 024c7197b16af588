/*
 * Lays out an optional header above a ResultTable and keeps the table's hoverRow on the row under
 * the pointer. install also registers a PanelHoverListener for mouse motion. Until install has set
 * the table, updateHover returns at once.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Holds a result table under its header and keeps the table's hover row on the row under the pointer. */
public class HoverPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    ResultTable table;

    public HoverPanel() {
        super(new BorderLayout());
        this.setOpaque(false);
    }

    public void install(ResultTable table, JComponent header) {
        this.table = table;
        if (header != null) {
            this.add(header, BorderLayout.NORTH);
        }
        this.add(table, BorderLayout.CENTER);
        this.addMouseMotionListener(new PanelHoverListener(this));
    }

    public void updateHover() {
        PointerInfo pointer = MouseInfo.getPointerInfo();
        if (this.table == null || pointer == null || !this.table.isShowing()) {
            return;
        }
        Point point = pointer.getLocation();
        SwingUtilities.convertPointFromScreen(point, this.table);
        // Uses the live pointer position converted to table coordinates; outside the table the row
        // is -1, e.g. for a point over the header.
        int row = this.table.contains(point) ? this.table.rowAtPoint(point) : -1;
        this.table.hoverRow = row;
        // Repaints only when the row changes, so moving within one row causes no repaint.
        if (this.table.lastHoverRow != row) {
            this.table.repaint();
        }
        this.table.lastHoverRow = row;
    }
}
