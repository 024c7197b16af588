/*
 * Checks that editing column 0 of a row in a model of named selectable rows makes that row the
 * only active one. It also checks name lookup, the empty column header and which cells are
 * editable.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SelectableTableModelTest {

    @Test
    void editingARowMakesItTheOnlyActiveOne() {
        SelectableTableModel model = new SelectableTableModel();
        assertEquals("", model.getColumnName(0));
        Selectable a = new Selectable("a");
        Selectable b = new Selectable("b");
        Selectable c = new Selectable("c");
        model.setRows(new ArrayList<Selectable>(Arrays.asList(a, b, c)));
        // indexOfName returns the row position, or -1 for a name that is not present.
        assertEquals(2, model.indexOfName("c"));
        assertEquals(-1, model.indexOfName("d"));

        // Row 0 is activated first. Then row 2 is written with whatever value its cell already
        // held, and c still ends as the only active row while a is cleared.
        model.setValueAt(Boolean.TRUE, 0, 0);
        model.setValueAt(model.getValueAt(2, 0), 2, 0);
        assertEquals("c", model.getSelectedName());
        assertTrue(c.isActive());
        assertFalse(a.isActive());
        assertFalse(b.isActive());
        // Column 0 is editable and column 1 is not.
        assertTrue(model.isCellEditable(1, 0));
        assertFalse(model.isCellEditable(1, 1));
    }
}
