/*
 * A JToolBar whose painting can be replaced by a solid fill of topBgColor, and which takes a
 * one-pixel bottom line only in the attached style. setUndecorated toggles opacity, and turning
 * opacity off also stops the solid fill.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;

/** A tool bar with a flat background and an optional bottom line. */
public class StyledToolBar extends JToolBar {
    private static final long serialVersionUID = 1L;

    private Color topBgColor;
    private ToolBarLayoutStyle toolbarStyle = ToolBarLayoutStyle.standalone;

    public StyledToolBar(int orientation) {
        super(orientation);
    }

    public void setMargin(int margin) {
        this.setMargin(margin, margin, margin, margin);
    }

    public void setMargin(int top, int left, int bottom, int right) {
        this.setMargin(new Insets(top, left, bottom, right));
    }

    public void setUndecorated(boolean undecorated) {
        this.setOpaque(!undecorated);
    }

    public void setToolbarStyle(ToolBarLayoutStyle style) {
        this.toolbarStyle = style;
    }

    public void setTopBgColor(Color color) {
        this.topBgColor = color;
    }

    public void setBorderColor(Color color) {
        // Only the attached style gets a border, so setToolbarStyle must be called before this; in
        // the standalone style the call does nothing.
        if (this.toolbarStyle == ToolBarLayoutStyle.attached) {
            this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, color));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (this.topBgColor != null && this.isOpaque()) {
            g.setColor(this.topBgColor);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // Returning here skips the look-and-feel painting entirely.
            return;
        }
        super.paintComponent(g);
    }
}
