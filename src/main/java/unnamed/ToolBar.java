/*
 * Holds a tool bar's look settings. Only the top background colour is passed on to Swing; the
 * style and border colour are just kept in fields.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JToolBar;

/** A tool bar with its own margin and colours. */
public class ToolBar extends JToolBar {
    private static final long serialVersionUID = 1L;

    ToolbarStyle toolbarStyle;
    Color topBgColor;
    Color borderColor;

    public ToolBar(int orientation) {
        super(orientation);
    }

    /**
     * Undecorated means no border is painted; decorated turns border painting back on.
     */
    public void setUndecorated(boolean undecorated) {
        this.setBorderPainted(!undecorated);
    }

    /**
     * Takes the four margins in the same order as Insets.
     */
    public void setMargin(int top, int left, int bottom, int right) {
        this.setMargin(new Insets(top, left, bottom, right));
    }

    public void setToolbarStyle(ToolbarStyle toolbarStyle) {
        this.toolbarStyle = toolbarStyle;
    }

    /**
     * The colour is kept in the field and also set as the tool bar's background.
     */
    public void setTopBgColor(Color topBgColor) {
        this.topBgColor = topBgColor;
        this.setBackground(topBgColor);
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }
}
