package unnamed;

import javax.swing.JMenuItem;

/** An item of the main menu, in the menu font. */
public class StyledMenuItem extends JMenuItem {
    private static final long serialVersionUID = 1L;

    public StyledMenuItem(String text) {
        super(text);
        this.setFont(Fonts.MENU);
    }
}
