package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoActionListener implements ActionListener {
    final SessionPanel owner;
    final EditHistory model;

    UndoActionListener(EditHistory model, SessionPanel owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.undo();
    }
}
