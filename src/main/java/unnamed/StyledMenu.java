package unnamed;

import javax.swing.JMenu;

/** A menu of the main menu, in the menu font. */
public class StyledMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    public StyledMenu(String text) {
        super(text);
        this.setFont(Fonts.MENU);
    }
}
