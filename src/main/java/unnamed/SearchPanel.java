package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** The bar that holds the tab strip, the search box and the menu button. */
public class SearchPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final MainFrame frame;
    final Resources resources;

    public SearchPanel(MainFrame frame, LayoutManager layout, Resources resources) {
        super(layout);
        this.frame = frame;
        this.resources = resources;
    }
}
