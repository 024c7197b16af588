package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoActionListener implements ActionListener {
    final SessionPanel owner;
    final EditHistory model;

    RedoActionListener(EditHistory model, SessionPanel owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.redo();
    }
}
