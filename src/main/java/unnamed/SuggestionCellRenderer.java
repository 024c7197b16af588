/*
 * Renders Suggestion values in a JTable with 6-pixel side padding and a font derived from the
 * table's. The font is bold only when highlighting is on and the entry is highlighted. Unselected
 * rows are tinted when the table is a ResultTable whose hoverRow is this row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws a suggestion's text; the row under the pointer is tinted and, with highlighting on, highlighted entries are bold. */
public class SuggestionCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    boolean highlighting;

    public void setHighlighting(boolean highlighting) {
        this.highlighting = highlighting;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // hasFocus is passed as false, so the base renderer applies no focus styling.
        super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
        this.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        Suggestion item = (Suggestion) value;
        this.setText(item == null ? "" : item.getText());
        boolean bold = this.highlighting && item != null && item.isHighlighted();
        this.setFont(table.getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
        // Selected rows keep the selection background set by the base renderer.
        if (!isSelected) {
            boolean hover = table instanceof ResultTable && ((ResultTable) table).hoverRow == row;
            this.setBackground(hover ? new Color(235, 240, 250) : table.getBackground());
        }
        return this;
    }
}
