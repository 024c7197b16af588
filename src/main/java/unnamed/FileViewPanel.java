package unnamed;

import javax.swing.JPanel;

/** A panel showing a list of files by their display names. */
public class FileViewPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
