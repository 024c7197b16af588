package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoActionListener implements ActionListener {
    final SessionPanel owner;
    final EditorDocument model;

    UndoActionListener(EditorDocument model, SessionPanel owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.undo();
    }
}
