/*
 * A button that paints only its text or glyph, with no border, fill, focus ring or margin.
 * Optional rendering hints are added just before each paint.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;

/** A borderless button drawn as plain text or an icon glyph, such as a tab strip's "+". */
public class HintLabel extends JButton {
    private static final long serialVersionUID = 1L;
    private RenderingHints renderingHints;

    public HintLabel(String text) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        // Not focusable, so clicking it leaves the keyboard focus where it was.
        setFocusable(false);
        setOpaque(false);
        setMargin(new Insets(0, 0, 0, 0));
    }

    public void setMargin(int top, int left, int bottom, int right) {
        setMargin(new Insets(top, left, bottom, right));
    }

    public void setFontSize(int size) {
        setFont(getFont().deriveFont((float) size));
    }

    public void setRenderingHints(RenderingHints renderingHints) {
        this.renderingHints = renderingHints;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Hints from setRenderingHints are merged into the Graphics before the superclass paints;
        // null leaves the defaults, and setting new hints repaints at once.
        if (this.renderingHints != null) {
            ((Graphics2D) g).addRenderingHints(this.renderingHints);
        }
        super.paintComponent(g);
    }
}
