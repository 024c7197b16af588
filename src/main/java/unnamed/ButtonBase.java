/*
 * Strips a JButton down to bare text, with no border, fill, focus ring or margin. It swaps the
 * text colour while the model reports rollover, press or selection by overriding getForeground, so
 * the ordinary look-and-feel painting picks up the swap without custom text drawing. Optional
 * rendering hints are added to the Graphics before each paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.JButton;

/** A flat text button, drawn in its selected colour while the pointer is over it or it is pressed. */
public class ButtonBase extends JButton {
    private static final long serialVersionUID = 1L;
    private Color selectedForeground;
    private RenderingHints hints;

    public ButtonBase(String text) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        // Rollover has to be enabled or the model never reports isRollover, and hovering would not
        // change the colour.
        setRolloverEnabled(true);
        setMargin(new Insets(0, 0, 0, 0));
    }

    public void setSelectedForeground(Color selectedForeground) {
        this.selectedForeground = selectedForeground;
        repaint();
    }

    public void setHints(RenderingHints hints) {
        this.hints = hints;
        repaint();
    }

    public void setMargin(int top, int left, int bottom, int right) {
        setMargin(new Insets(top, left, bottom, right));
    }

    /**
     * When no selected colour has been set, this always falls back to the normal foreground, so
     * passing null to setSelectedForeground turns the hover effect off.
     */
    @Override
    public Color getForeground() {
        ButtonModel model = getModel();
        if (this.selectedForeground != null && model != null
                && (model.isRollover() || model.isPressed() || model.isSelected())) {
            return this.selectedForeground;
        }
        return super.getForeground();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The hints are added on top of those the Graphics already has rather than replacing them.
        if (this.hints != null) {
            ((Graphics2D) g).addRenderingHints(this.hints);
        }
        super.paintComponent(g);
    }
}
