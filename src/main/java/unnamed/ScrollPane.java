/*
 * Scroll pane with its border removed. One arrow or wheel step on the vertical bar moves 16
 * pixels.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/** A borderless scroll pane. */
public class ScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    public ScrollPane(Component view) {
        super(view);
        this.setBorder(BorderFactory.createEmptyBorder());
        this.getVerticalScrollBar().setUnitIncrement(16);
    }
}
