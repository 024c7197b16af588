package unnamed;

import javax.swing.JPanel;

/** The lower pane of a file tab. */
public class FilePanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
