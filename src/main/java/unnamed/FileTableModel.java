/*
 * Shows one DirInfo's contents as a three-column table. setDirectory copies its subfolders and
 * then its files into rows, and the getters read that list by row index. Column 0 is the name.
 * Column 1 is the size for DirItem rows and blank for others. Any other column is the permissions
 * in octal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/** The folders and files of one remote folder: name, size, permissions. */
public class FileTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    DirInfo directory;
    final List<DirInfo> rows = new ArrayList<DirInfo>();

    /**
     * Rows are cleared and refilled before the change event fires, so the table reads the new list
     * when it repaints.
     */
    public void setDirectory(DirInfo directory) {
        this.directory = directory;
        this.rows.clear();
        this.rows.addAll(directory.getDirectories());
        this.rows.addAll(directory.getFiles());
        fireTableDataChanged();
    }

    public DirInfo getDirectory() {
        return this.directory;
    }

    public DirInfo getItem(int row) {
        return this.rows.get(row);
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public int getColumnCount() {
        return 3;
    }

    public Object getValueAt(int row, int column) {
        DirInfo item = this.rows.get(row);
        if (column == 0) {
            return item.getName();
        }
        if (column == 1) {
            return item instanceof DirItem ? String.valueOf(((DirItem) item).getSize()) : "";
        }
        // Example: permissions 420 give "644".
        return Integer.toOctalString(item.getPermissions());
    }
}
