/*
 * Holds at most one component, centered in a BorderLayout, and swaps it when another is set; null
 * or clearContent leaves the area empty.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The area under a tab strip that shows the selected tab's panel. */
public class ContentHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    public ContentHolder() {
        super(new BorderLayout());
        // Not opaque, so the parent's background shows around and behind the content.
        setOpaque(false);
    }

    public void setContent(JComponent content) {
        // Skips the swap when this component is already the only child, so selecting the same tab
        // again does not remove and re-add it.
        if (content != null && content.getParent() == this && getComponentCount() == 1) {
            return;
        }
        removeAll();
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public void clearContent() {
        removeAll();
        revalidate();
        repaint();
    }
}
