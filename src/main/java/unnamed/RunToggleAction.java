package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The tool bar's toggle: turns the action mode on or off. */
class RunToggleAction implements ActionListener {
    final MainFrame frame;

    RunToggleAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.toggleAction();
    }
}
