package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Notes the time the hint link was used. */
class HintTrackAction implements ActionListener {
    final MainFrame frame;

    HintTrackAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.markTime();
    }
}
