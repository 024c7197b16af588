/*
 * Lays extra components inside a text field with a BorderLayout, leading at the west edge and
 * trailing at the east. The text margins are widened by those components' preferred widths, so
 * typed text does not run under them. While the text is empty, the prompt is painted in grey over
 * the field.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** A text field that shows a prompt while empty, with components at its start and end. */
public class PromptTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    private String inputPrompt = "";
    private JComponent leadingComponent;
    private JComponent trailingComponent;
    /**
     * The margin asked for through setMargin, before the side components' widths are added.
     */
    private Insets fieldMargin = new Insets(0, 0, 0, 0);

    public PromptTextField() {
        this.setLayout(new BorderLayout());
    }

    /**
     * Only stored as the client property round; nothing in this class reads it.
     */
    public void setRound(int round) {
        this.putClientProperty("round", round);
    }

    public void setMargin(int top, int left, int bottom, int right) {
        this.fieldMargin = new Insets(top, left, bottom, right);
        this.updateMargin();
    }

    public void setInputPrompt(String inputPrompt) {
        this.inputPrompt = inputPrompt;
        this.repaint();
    }

    public void setLeadingComponent(JComponent component) {
        // The old component is removed first so a replacement does not leave two at the same edge.
        if (this.leadingComponent != null) {
            this.remove(this.leadingComponent);
        }
        this.leadingComponent = component;
        if (component != null) {
            this.add(component, BorderLayout.WEST);
        }
        this.updateMargin();
    }

    public void setTrailingComponent(JComponent component) {
        if (this.trailingComponent != null) {
            this.remove(this.trailingComponent);
        }
        this.trailingComponent = component;
        if (component != null) {
            this.add(component, BorderLayout.EAST);
        }
        this.updateMargin();
    }

    private void updateMargin() {
        // Example: a margin of 4 and a leading icon 16 wide give a left margin of 20.
        int left = this.fieldMargin.left + (this.leadingComponent == null ? 0 : this.leadingComponent.getPreferredSize().width);
        int right = this.fieldMargin.right + (this.trailingComponent == null ? 0 : this.trailingComponent.getPreferredSize().width);
        // Calls JTextField's own setMargin(Insets), not the four-int form, so this does not
        // recurse.
        this.setMargin(new Insets(this.fieldMargin.top, left, this.fieldMargin.bottom, right));
        this.revalidate();
        this.repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (this.getText().isEmpty() && this.inputPrompt != null && !this.inputPrompt.isEmpty()) {
            Insets insets = this.getInsets();
            g.setColor(Color.GRAY);
            // Drawn at the inset origin with the baseline one ascent down, where the first typed
            // character would sit.
            g.drawString(this.inputPrompt, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
