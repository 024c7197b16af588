package unnamed;

import javax.swing.JPopupMenu;

/** Opens a popup menu under its button. */
class ButtonBinder {
    final ButtonBase button;
    final JPopupMenu menu;

    ButtonBinder(ButtonBase button, JPopupMenu menu) {
        this.button = button;
        this.menu = menu;
    }

    void show() {
        this.menu.show(this.button, 0, this.button.getHeight());
    }
}
