/*
 * Content panel that keeps the MainFrame it belongs to and takes its background from
 * Icons.PANEL_BACKGROUND.
 */
package unnamed;

import javax.swing.JPanel;

/** The main window's content pane. */
public class RootPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final MainFrame frame;

    public RootPanel(MainFrame frame) {
        this.frame = frame;
        this.setBackground(Icons.PANEL_BACKGROUND);
    }
}
