package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoActionListener implements ActionListener {
    final ActionButton owner;
    final EditorDocument model;

    RedoActionListener(EditorDocument model, ActionButton owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.redo();
    }
}
