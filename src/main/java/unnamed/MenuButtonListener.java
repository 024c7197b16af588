/*
 * Pops up the tool bar's menu when its button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/** Opens the tool bar's menu under its button. */
class MenuButtonListener implements ActionListener {
    final ConnectionTreePanel panel;
    final JPopupMenu menu;
    final LabelButton button;

    MenuButtonListener(ConnectionTreePanel panel, JPopupMenu menu, LabelButton button) {
        this.panel = panel;
        this.menu = menu;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A y offset of the button's height puts the menu's top edge at the button's bottom edge,
        // left-aligned with it.
        this.menu.show(this.button, 0, this.button.getHeight());
    }
}
