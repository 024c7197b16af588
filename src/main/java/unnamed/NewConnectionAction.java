package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu Connection > New. */
class NewConnectionAction implements ActionListener {
    final MainFrame frame;

    NewConnectionAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Logger.log("new connection");
    }
}
