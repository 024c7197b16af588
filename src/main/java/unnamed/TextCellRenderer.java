/*
 * Draws each table cell as centred black text on a transparent label, with a grey line on its top
 * and left and a little padding. A single instance is reset and returned for every cell, so
 * nothing from one cell carries into the next.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class TextCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 7716054511030216288L;
	private final Border border = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 0, 0,
			new Color(150, 150, 150)), BorderFactory.createEmptyBorder(2, 2, 1, 2));

	/**
	 * Alpha 0, so nothing is painted behind the text.
	 */
	private final Color background = new Color(0, true);

	TextCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int rowIndex, final int vColIndex) {
		// A null value shows as an empty cell.
		setText((value != null) ? value.toString() : "");
		setHorizontalAlignment(JLabel.CENTER);
		setOpaque(false);
		setBackground(background);
		setForeground(Color.BLACK);
		setBorder(border);
		return this;
	}

}
