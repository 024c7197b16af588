package unnamed;

import javax.swing.JPanel;

/** The lower pane of a host tab. */
public class InfoPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
