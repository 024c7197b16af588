/*
 * Adds three behaviours to a text field that work together at layout and paint time. getInsets
 * widens the right inset by the trailing component's preferred width so text stops short of it.
 * doLayout places that component at the right edge, centred vertically. paintComponent draws the
 * prompt in grey while the document is empty. The active popup is only stored here for other code
 * to read.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** A one-line input field with a grey prompt while empty, an optional component at its right end and the suggestion popup open on it. */
public class CompletionTextPane extends JTextField {
    private static final long serialVersionUID = 1L;

    String inputPrompt;
    JComponent trailingComponent;
    SuggestionPopup activePopup;

    public CompletionTextPane() {
        // A null layout manager, because doLayout positions the single child itself.
        this.setLayout(null);
    }

    public void setTrailingComponent(JComponent component) {
        // Setting the same component again returns before any remove, add or relayout.
        if (this.trailingComponent == component) {
            return;
        }
        if (this.trailingComponent != null) {
            this.remove(this.trailingComponent);
        }
        this.trailingComponent = component;
        if (component != null) {
            this.add(component);
        }
        // Revalidates because the insets, and therefore the text area, change with the component's
        // width.
        this.revalidate();
        this.repaint();
    }

    @Override
    public Insets getInsets() {
        Insets insets = super.getInsets();
        if (this.trailingComponent != null) {
            // A new Insets is built instead of changing the one from super: a right inset of 2
            // plus a 20-wide button gives 22.
            insets = new Insets(insets.top, insets.left, insets.bottom,
                    insets.right + this.trailingComponent.getPreferredSize().width);
        }
        return insets;
    }

    @Override
    public void doLayout() {
        if (this.trailingComponent != null) {
            Dimension size = this.trailingComponent.getPreferredSize();
            // The height is capped so a tall component never overflows the field.
            int height = Math.min(size.height, this.getHeight());
            // For a 200x24 field and a 20x16 button, the button is placed at x=179, y=4.
            this.trailingComponent.setBounds(this.getWidth() - size.width - 1, (this.getHeight() - height) / 2, size.width, height);
        }
    }

    public void setInputPrompt(String inputPrompt) {
        this.inputPrompt = inputPrompt;
        this.repaint();
    }

    public SuggestionPopup getActivePopup() {
        return this.activePopup;
    }

    public void setActivePopup(SuggestionPopup activePopup) {
        this.activePopup = activePopup;
    }

    public void clearInput() {
        this.setText("");
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (this.inputPrompt != null && this.inputPrompt.length() > 0 && this.getDocument().getLength() == 0) {
            // The plain insets from super place the prompt where the text begins on the left,
            // whatever the trailing width is.
            Insets insets = super.getInsets();
            g.setColor(new Color(160, 160, 160));
            g.setFont(this.getFont());
            // The baseline is the top inset plus the font ascent, so the prompt sits where the
            // first typed character would.
            g.drawString(this.inputPrompt, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
