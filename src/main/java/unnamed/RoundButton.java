/*
 * Button that stores a corner size and repaints when setRound changes it. setMargin turns one
 * number into equal insets on all four sides.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JButton;

/** A button with rounded corners. */
public class RoundButton extends JButton {
    private static final long serialVersionUID = 1L;

    int round;

    public RoundButton(String text) {
        super(text);
    }

    public void setRound(int round) {
        this.round = round;
        this.repaint();
    }

    public void setMargin(int margin) {
        this.setMargin(new Insets(margin, margin, margin, margin));
    }
}
