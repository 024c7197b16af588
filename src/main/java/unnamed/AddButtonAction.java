package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The strip's "+" button: opens a new session tab in the strip's window. */
class AddButtonAction implements ActionListener {
    final TabStrip list;

    AddButtonAction(TabStrip list) {
        this.list = list;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainFrame frame = this.list.getFrame();
        if (frame != null) {
            frame.createTab();
        }
    }
}
