package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Pressing the menu button builds the main menu afresh and opens it under the button. */
class HintMouseListener extends MouseAdapter {
    final MainFrame frame;
    final ButtonBinder binder;
    final ButtonBase button;

    HintMouseListener(MainFrame frame, ButtonBinder binder, ButtonBase button) {
        this.frame = frame;
        this.binder = binder;
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        this.frame.createPopupMenu();
        this.binder.show();
    }
}
