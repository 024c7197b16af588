package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener1 implements ActionListener {
    final ActionButton owner;

    NoOpActionListener1(ActionButton owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
