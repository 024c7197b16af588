/*
 * Checks that stopping an edit re-sorts the edited tree entry among its siblings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class SortingCellEditorListenerTest {

    @Test
    void anEditedEntryIsSortedAmongItsSiblings() {
        TreeEntry root = new TreeEntry("root");
        TreeEntry folder = new TreeEntry("folder");
        root.add(folder);
        folder.add(new TreeEntry("b"));
        TreeEntry edited = new TreeEntry("c");
        folder.add(edited);
        folder.add(new TreeEntry("D"));
        SortingTreePanel panel = new SortingTreePanel(root);
        DefaultCellEditor editor = new DefaultCellEditor(new JComboBox<TreeEntry>(new TreeEntry[] {edited}));
        editor.addCellEditorListener(new SortingCellEditorListener(panel, editor));

        // Renaming c to a and stopping the edit moves the entry first. The expected order a, b, D
        // shows the sort ignores case, because plain string order would put D before a and b.
        edited.setUserObject("a");
        editor.stopCellEditing();
        assertEquals("[a, b, D]", String.valueOf(Collections.list(folder.children())));
    }
}
