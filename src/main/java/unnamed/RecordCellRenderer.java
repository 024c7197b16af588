/*
 * Renders table cells for credential rows as padded, left-aligned labels with dark text, filling
 * label, timestamp and amount columns from a Credentials value and tinting rows by selection and
 * parity.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class RecordCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -4831785058698167609L;
	Border cellBorder = BorderFactory.createEmptyBorder(4, 4, 4, 2);
	SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// The superclass returns itself, a JLabel, already holding the value's text and the
		// selection colors, so the cast below holds.
		Component r = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		JLabel jl = (JLabel) r;

		int alignment = JLabel.LEFT;
		// Uses the model index so columns keep their content after the user reorders them.
		int column = table.convertColumnIndexToModel(col);

		// Only values of exactly the Credentials class, not subclasses, get their text replaced;
		// others keep the superclass text.
		if (value.getClass().equals(Credentials.class)) {
			Credentials credentials = (Credentials) value;
			String text = "";
			
			RowInfo rowInfo = credentials.getRowInfo();
			if (column == 0) {
				text = credentials.getLabel();
			} else if (column == 1) {
				text = DisplayFormat.format(rowInfo.getAmount().getTimestamp());
			} else if (column == 2) {
				text = intValue(rowInfo.getAmount()) + "";
			}
            jl.setText(text);
		}
		
		jl.setHorizontalAlignment(alignment);
		jl.setBorder(cellBorder);
        jl.setForeground(new Color(30, 30, 30));

		// Selected cells keep the selection background the superclass set.
		if (isSelected) {
			jl.setOpaque(true);
		} else if (row % 2 == 0) {
			// alternate row shading
			jl.setOpaque(true);
			// Even rows get a faint gray with alpha 2 of 255, odd rows alpha 6, giving subtle
			// striping.
			jl.setBackground(new Color(50, 50, 50, 2));
		} else {
			jl.setOpaque(true);
			jl.setBackground(new Color(50, 50, 50, 6));
		}
		return r;
	}

	/**
	 * Static, so it is set at class initialization, before the instance field initializer reads
	 * it.
	 */
	private static final String datePattern;
	static {
		datePattern = "".intern();
	}

	public static int intValue(Amount amount) {
		return amount.getValue();
	}
}
