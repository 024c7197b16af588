package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Choosing a shortcut's menu item runs the shortcut's action, with no key event. */
class MenuItemAction implements ActionListener {
    final KeyShortcut shortcut;

    MenuItemAction(KeyShortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        KeyShortcut.getEventFilter(this.shortcut).apply(null);
    }
}
