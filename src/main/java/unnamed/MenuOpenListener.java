package unnamed;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/** Opening the Window menu builds it afresh for the selected tab. */
class MenuOpenListener implements MenuListener {
    final MainFrame frame;

    MenuOpenListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        this.frame.windowMenu.removeAll();
        this.frame.buildWindowMenu();
    }

    @Override
    public void menuDeselected(MenuEvent event) {
    }

    @Override
    public void menuCanceled(MenuEvent event) {
    }
}
