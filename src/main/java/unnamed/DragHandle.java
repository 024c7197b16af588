package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** The grip at a tab's edge by which the tab is dragged to a new place. */
public class DragHandle extends JComponent {
    private static final long serialVersionUID = 1L;

    public DragHandle() {
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        setForeground(new Color(170, 170, 170));
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(8, 16);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getForeground());
        int top = (getHeight() - 14) / 2;
        for (int y = top; y < top + 14; y += 4) {
            g.fillRect(1, y, 2, 2);
            g.fillRect(5, y, 2, 2);
        }
    }
}
