package unnamed;

import java.awt.Color;

import javax.swing.ButtonModel;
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
}
