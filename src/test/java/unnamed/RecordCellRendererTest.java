/*
 * Checks two table cell renderers by asking each for its component and reading the label's text.
 * The record renderer shows a different field of the same record in each column. The plain text
 * renderer turns any value into a string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class RecordCellRendererTest {

    @Test
    void recordCellsShowLabelTimeAndAmountAndTextCellsTheirText() {
        // The amount holds 86,400,000 and 7. Column 0 must show the user name, column 1 that time
        // as DisplayFormat prints it, and column 2 the number 7, here read on row 1.
        Credentials record = new Credentials("alice", "secret", new RowInfo(new Amount(86_400_000L, 7)));
        JTable table = new JTable(new DefaultTableModel(new Object[][] {{record, record, record}, {record, record, record}}, new Object[] {"", "", ""}));
        RecordCellRenderer renderer = new RecordCellRenderer();
        assertEquals("alice", text(renderer, table, 0, 0));
        assertEquals(DisplayFormat.format(86_400_000L), text(renderer, table, 0, 1));
        assertEquals("7", text(renderer, table, 1, 2));

        TextCellRenderer plain = new TextCellRenderer();
        // A null value renders as empty text, and a non-string value such as 12 renders as its
        // string form.
        assertEquals("", ((JLabel) plain.getTableCellRendererComponent(table, null, false, false, 0, 0)).getText());
        assertEquals("12", ((JLabel) plain.getTableCellRendererComponent(table, 12, false, false, 0, 0)).getText());
    }

    /**
     * Passes the model's own value for the cell, as a JTable would, with no selection and no
     * focus.
     */
    private static String text(RecordCellRenderer renderer, JTable table, int row, int column) {
        return ((JLabel) renderer.getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column)).getText();
    }
}
