package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog when triggered.
 * Action handler for UI button.
 */
class CloseAction implements ActionListener {

    final TreeDialog owner;

    CloseAction(TreeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setVisible(false);
    }
}
