/*
 * Table of a folder's items, backed by the FileTableModel that getFileModel casts back to.
 */
package unnamed;

import javax.swing.JTable;

/** The file table of a file browser. */
public class FileTable extends JTable {
    private static final long serialVersionUID = 1L;

    public FileTable() {
        super(new FileTableModel());
    }

    public FileTableModel getFileModel() {
        return (FileTableModel) getModel();
    }

    public DirInfo getSelectedItem() {
        int row = getSelectedRow();
        // The view row is converted to a model row, so the right item comes back even when the
        // table is sorted; no selection gives null.
        return row < 0 ? null : getFileModel().getItem(convertRowIndexToModel(row));
    }

    /** Selects the row of the named item, if any. */
    public void selectFile(String name) {
        // Clearing first means that no match leaves nothing selected; if several rows share the
        // name, the last one stays selected.
        clearSelection();
        for (int row = 0; name != null && row < getFileModel().getRowCount(); row++) {
            if (name.equals(getFileModel().getItem(row).getName())) {
                setRowSelectionInterval(row, row);
            }
        }
    }

    public void scrollToRow(int row) {
        scrollRectToVisible(getCellRect(row, 0, true));
    }
}
