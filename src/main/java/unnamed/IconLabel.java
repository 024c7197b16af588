package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** A label showing an icon and text inside a margin. */
public class IconLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public void setMargin(int top, int left, int bottom, int right) {
        this.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }
}
