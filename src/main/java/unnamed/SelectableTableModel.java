/*
 * A Swing table model over a list of Selectable rows, with three columns whose header names come
 * from a static initializer. Every cell returns the whole Selectable for its row, so the renderer
 * and editor registered for Selectable decide what each column shows. Only column 0 is editable:
 * an edit there records that row's name as the selected name, marks that row active and the others
 * inactive, and repaints column 0. setRows swaps in a new list and fires a full data change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class SelectableTableModel extends AbstractTableModel {
	/**
	 * setRows stores the caller's list itself, so later changes to that list reach the model
	 * without any table event.
	 */
	ArrayList<Selectable> rows = new ArrayList<>();
	
	// Column names, decoded in the static initializer
	public static String firstColumnName, secondColumnName, thirdColumnName;
	/**
	 * The static block runs before any instance exists, so this array holds the decoded names; its
	 * three entries fix getColumnCount at 3.
	 */
	String[] columnNames = {firstColumnName, secondColumnName, thirdColumnName};
	
	/**
	 * Null until a column-0 edit or setSelectedName sets it.
	 */
	String selectedName;

	static {
		String[] decoded = {"", "", ""};
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 2;
		int offset = -1;
		// Each chunk is XOR-decoded; the char following a chunk holds the length of the next one
		while (dataLength > 0) {
			// On the first pass this moves offset from -1 to 0; on later passes it steps over the
			// char that held the chunk length.
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				int key;
				switch (position % 7) {
				case 0:
					key = 108;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 127;
					break;
				case 4:
					key = 50;
					break;
				case 5:
					key = 92;
					break;
				default:
					key = 45;
					break;
				}
				// Each char is XORed with 7 ^ key, where key cycles through seven values by its
				// position within the chunk.
				chars[position] = (char) (chars[position] ^ (7 ^ key));
				position++;
			} while (position < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			break;
		}
		// The names are assigned in reverse of the order they were decoded.
		firstColumnName = decoded[2];
		secondColumnName = decoded[1];
		thirdColumnName = decoded[0];
	}
	
	public String columnNameAt(int columnIndex) {
		return columnNames[columnIndex];
	}

	/**
	 * Returns the position of a row whose getName() equals name, or -1 when there is none. A null
	 * name never matches, but a row with a null name throws.
	 */
	public int indexOfName(String name) {
		int index = -1;
		int[] flags = FlowState.flags();
		int position = 0;
		for(Selectable row : rows) {
			if(row.getName().equals(name)) {
				index = position;
				if(flags == null) {
					return index;
				}
			}
			position++;
			if(flags != null) {
				break;
			}
		}
		return index;
	}

	public void setRows(ArrayList<Selectable> rows) {
		this.rows = rows;
		fireTableDataChanged();
	}

	public Selectable rowAt(int index) {
		return rows.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Class getColumnClass(int columnIndex) {
		return Selectable.class;
	}

	/**
	 * Every column returns the same row object; getColumnClass reports Selectable to match.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return rows.get(rowIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		int[] flags = FlowState.flags();
		// AbstractTableModel.setValueAt does nothing, so the edit takes effect only through the
		// active flags below.
		super.setValueAt(aValue, rowIndex, columnIndex);

		Selectable selectable = rows.get(rowIndex);

		if (columnIndex == 0) {
			// the edited row always becomes the selected one
			selectedName = selectable.getName();
			selectable.setActive(true);
			Iterator<Selectable> iterator = rows.iterator();
			while (iterator.hasNext()) {
				Selectable currentSelectable = iterator.next();
				if (!currentSelectable.equals(selectable)) {
					currentSelectable.setActive(false);
				}
				if (flags != null) {
					break;
				}
			}

			// Any row's active flag may have changed, so column 0 is refreshed row by row.
			// Example: editing row 2 of 4 fires updates for rows 0 to 3.
			for (int i = 0; i < rows.size(); i++) {
				fireTableCellUpdated(i, 0);
				if (flags != null) {
					break;
				}
			}
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return true;
		}

		return false;
	}

	public String getSelectedName() {
		return selectedName;
	}

	public void setSelectedName(String name) {
		selectedName = name;
	}

}
