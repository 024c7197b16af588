package unnamed;

import java.awt.Color;

import javax.swing.JPanel;

/** The content pane of a suggestion popup. */
public class PopupRootPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public PopupRootPanel() {
        this.setBackground(Color.WHITE);
    }
}
