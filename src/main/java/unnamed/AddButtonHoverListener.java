/*
 * Sets the button's text to a fixed dark gray on enter and restores it on exit. The color to
 * restore is captured fresh at each enter.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Darkens the "+" button while the pointer is over it. */
class AddButtonHoverListener extends MouseAdapter {
    static final Color HOVER_COLOR = new Color(40, 40, 40);

    final TabStrip list;
    final HintLabel button;
    Color normalColor;

    AddButtonHoverListener(TabStrip list, HintLabel button) {
        this.list = list;
        this.button = button;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        this.normalColor = this.button.getForeground();
        this.button.setForeground(HOVER_COLOR);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        // This skips an exit that arrives before any enter, when no color has been saved yet.
        if (this.normalColor != null) {
            this.button.setForeground(this.normalColor);
        }
    }
}
