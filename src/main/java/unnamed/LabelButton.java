package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/** A button that can be drawn as plain text, in another colour while the pointer is over it. */
public class LabelButton extends JButton {
    private static final long serialVersionUID = 1L;

    private Color selectedForeground;

    public LabelButton(String text) {
        super(text);
        this.setRolloverEnabled(true);
    }

    public void setUndecorated(boolean undecorated) {
        this.setBorderPainted(!undecorated);
        this.setContentAreaFilled(!undecorated);
    }

    public void setSelectedForeground(Color selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    @Override
    public Color getForeground() {
        ButtonModel model = this.getModel();
        if (this.selectedForeground != null && model != null && model.isRollover()) {
            return this.selectedForeground;
        }
        return super.getForeground();
    }

    /** A flat button showing only the icon. */
    public static LabelButton createIconWebButton(ImageIcon icon, int round, boolean rollover) {
        LabelButton button = new LabelButton("");
        button.setIcon(icon);
        button.setRound(round);
        button.setRolloverEnabled(rollover);
        button.setMargin(2, 2, 2, 2);
        return button;
    }

    /** Corners are drawn square; the look and feel draws the button. */
    public void setRound(int round) {
        this.putClientProperty("round", round);
    }

    public void setShadeColor(Color shadeColor) {
        this.putClientProperty("shade", shadeColor);
    }

    public void setMargin(int top, int left, int bottom, int right) {
        this.setMargin(new Insets(top, left, bottom, right));
    }
}
