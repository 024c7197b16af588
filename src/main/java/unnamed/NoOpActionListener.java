package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder that deliberately does nothing.
 */
class NoOpActionListener implements ActionListener {

    final TreeDialog owner;

    NoOpActionListener(TreeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // It intentionally ignores the event.
    }
}
