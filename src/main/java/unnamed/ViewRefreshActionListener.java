package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewRefreshActionListener implements ActionListener {
    final SessionPanel owner;
    final EditHistory model;

    ViewRefreshActionListener(EditHistory model, SessionPanel owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        model.view.refresh();
    }
}
