package unnamed;

import javax.swing.JPanel;

/** The lower pane under the tab strip, showing the selected tab's content. */
public class BottomPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
