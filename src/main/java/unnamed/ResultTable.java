/*
 * Table over an ItemModel where one row can be selected at a time. The constructor wires a hover
 * listener, a mouse listener and a three-item popup menu. Each menu action is given this table and
 * the model, and finds its row through getMenuRow.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/** The suggestion table: tracks the row under the pointer and offers use, remove and copy on a row's menu. */
public class ResultTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * Both hover fields start at -1, which means no row.
     */
    int hoverRow = -1;
    int lastHoverRow = -1;
    RowListener rowListener;
    final boolean showHeader;
    final JPopupMenu menu = new JPopupMenu();

    public ResultTable(ItemModel model, boolean showHeader) {
        super(model);
        this.showHeader = showHeader;
        // Single selection gives getMenuRow exactly one row to hand to the menu actions.
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowGrid(false);
        this.setRowHeight(22);
        this.setFocusable(false);
        this.addMouseMotionListener(new RowHoverListener(this));
        this.addMouseListener(new TableMouseAdapter(this));

        JMenuItem useItem = new JMenuItem("Use");
        useItem.addActionListener(new RowActionListener(this, model));
        this.menu.add(useItem);
        JMenuItem removeItem = new JMenuItem("Remove");
        removeItem.addActionListener(new RemoveActionListener(this, model));
        this.menu.add(removeItem);
        JMenuItem copyItem = new JMenuItem("Copy");
        copyItem.addActionListener(new CopyActionListener(this, model));
        this.menu.add(copyItem);
    }

    /** The row a menu action works on: the one the right click selected. */
    public static int getMenuRow(ResultTable table) {
        // JTable returns -1 when no row is selected, so callers must handle -1.
        return table.getSelectedRow();
    }

    public void setRowListener(RowListener rowListener) {
        this.rowListener = rowListener;
    }

    public JComponent getHeaderView() {
        // When the table was built without a header this returns null, and no header view is
        // offered.
        return this.showHeader ? this.getTableHeader() : null;
    }
}
