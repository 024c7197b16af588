package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Draws the hint link in its hover colour while the pointer is over it. */
class HoverColorListener extends MouseAdapter {
    final MainFrame frame;
    final Color hoverColor;
    final Color normalColor;

    HoverColorListener(MainFrame frame, Color hoverColor, Color normalColor) {
        this.frame = frame;
        this.hoverColor = hoverColor;
        this.normalColor = normalColor;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        event.getComponent().setForeground(this.hoverColor);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        event.getComponent().setForeground(this.normalColor);
    }
}
