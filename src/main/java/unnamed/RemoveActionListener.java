/*
 * Removes the suggestion in the row that the table menu targets and passes it to the row listener,
 * if one is set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener implements ActionListener {
    final ItemModel model;
    final ResultTable table;

    RemoveActionListener(ResultTable table, ItemModel model) {
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        int row = ResultTable.getMenuRow(table);
        row = table.convertRowIndexToModel(row);
        // The item is read before removeRow, so the listener still gets it together with its
        // former model row.
        Suggestion item = (Suggestion) this.model.getValueAt(row, 0);
        this.model.removeRow(row);
        if (table.rowListener != null)
            table.rowListener.onRemove(item, row);
    }
}
