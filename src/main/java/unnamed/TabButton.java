package unnamed;

import javax.swing.JToggleButton;

/** A tab of a tab row: a toggle button. */
public class TabButton extends JToggleButton {
    private static final long serialVersionUID = 1L;

    public TabButton(String text) {
        super(text);
        this.setFocusable(false);
    }

    public TabButton setRound(int round) {
        this.putClientProperty("round", round);
        return this;
    }
}
