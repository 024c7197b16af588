package unnamed;

import javax.swing.JPanel;

/** A panel of the connections tree that paints itself, knowing the browser and its view. */
public abstract class AbstractPaintPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final ConnectionTreePanel browserPanel;
    final RenderContext context;

    protected AbstractPaintPanel(ConnectionTreePanel browserPanel, RenderContext context) {
        this.browserPanel = browserPanel;
        this.context = context;
        this.setOpaque(false);
    }
}
