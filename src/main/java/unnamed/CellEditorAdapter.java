package unnamed;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/** A cell editor listener that ignores both events; subclasses take the ones they need. */
public abstract class CellEditorAdapter implements CellEditorListener {
    @Override
    public void editingStopped(ChangeEvent e) {
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
    }
}
