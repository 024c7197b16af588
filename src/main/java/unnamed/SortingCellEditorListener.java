/*
 * When a tree cell edit stops, reads the editor's value as a TreeEntry and asks the owner to
 * update sorting and filtering for that entry's parent.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

class SortingCellEditorListener extends CellEditorAdapter {
    final TreeCellEditor cellEditor;
    final SortingTreePanel owner;

    SortingCellEditorListener(SortingTreePanel owner, TreeCellEditor cellEditor) {
        this.owner = owner;
        this.cellEditor = cellEditor;

    }

    @Override
    public void editingStopped(ChangeEvent e) {
        TreeEntry node = (TreeEntry) cellEditor.getCellEditorValue();
        owner.updateSortingAndFiltering((TreeEntry) node.getParent());
    }

}
