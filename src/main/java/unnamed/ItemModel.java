/*
 * Holds Suggestion rows for a one-column table with an empty header, each cell being the whole
 * Suggestion.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/** The rows of the suggestion table: one Suggestion a row, in one column. */
public class ItemModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    final ArrayList<Suggestion> rows = new ArrayList<Suggestion>();

    /**
     * Unlike removeRow, clear and add fire no model event, so a view showing this model learns of
     * those changes only through a later event.
     */
    public void clear() {
        this.rows.clear();
    }

    public void add(Suggestion item) {
        this.rows.add(item);
    }

    public void removeRow(int row) {
        this.rows.remove(row);
        this.fireTableRowsDeleted(row, row);
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public Object getValueAt(int row, int column) {
        return this.rows.get(row);
    }
}
