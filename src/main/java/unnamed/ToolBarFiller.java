package unnamed;

import java.awt.Dimension;

import javax.swing.JComponent;

/** An empty space of a tool bar's height. */
public class ToolBarFiller extends JComponent {
    private static final long serialVersionUID = 1L;

    final StyledToolBar toolBar;

    public ToolBarFiller(StyledToolBar toolBar) {
        this.toolBar = toolBar;
        this.setPreferredSize(new Dimension(4, toolBar.getPreferredSize().height));
    }
}
