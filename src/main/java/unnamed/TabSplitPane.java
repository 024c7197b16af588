package unnamed;

import javax.swing.JSplitPane;

/** The split between the tab strip with its content and the lower pane. */
public class TabSplitPane extends JSplitPane {
    private static final long serialVersionUID = 1L;

    public TabSplitPane(int orientation) {
        super(orientation);
    }
}
