package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewRefreshActionListener implements ActionListener {
    final ActionButton owner;
    final EditorDocument model;

    ViewRefreshActionListener(EditorDocument model, ActionButton owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.view.refresh();
    }
}
