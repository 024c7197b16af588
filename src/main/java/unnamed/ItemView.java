package unnamed;

import javax.swing.JPanel;

/** A session's view, which takes the keyboard focus. */
public class ItemView extends JPanel {
    private static final long serialVersionUID = 1L;
}
