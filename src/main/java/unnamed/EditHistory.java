package unnamed;

import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

/** The edits of an input's text, to undo and redo; its view is refreshed on request. */
public class EditHistory extends UndoManager {
    private static final long serialVersionUID = 1L;

    final Refreshable view;

    public EditHistory(Document document, Refreshable view) {
        this.view = view;
        document.addUndoableEditListener(this);
    }

    @Override
    public synchronized void undo() {
        if (this.canUndo()) {
            super.undo();
        }
    }

    @Override
    public synchronized void redo() {
        if (this.canRedo()) {
            super.redo();
        }
    }
}
