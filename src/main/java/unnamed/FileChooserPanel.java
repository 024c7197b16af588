package unnamed;

import javax.swing.JPanel;

/** A panel for picking files; its list shows names cut to a longest length. */
public class FileChooserPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final int maxNameLength;

    public FileChooserPanel(int maxNameLength) {
        this.maxNameLength = maxNameLength;
    }

    /** The longest name the panel's list shows uncut. */
    static int getMaxNameLength(FileChooserPanel panel) {
        return panel.maxNameLength;
    }
}
