package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The hint link opens the host list near it. */
class HintAction implements ActionListener {
    final MainFrame frame;

    HintAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.showHostWindow();
    }
}
