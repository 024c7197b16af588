package unnamed;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JWindow;

/** The thin bar shown between two tabs where a dragged tab would land. */
public class DropMarkerWindow extends JWindow {
    private static final long serialVersionUID = 1L;
    static final Color MARKER_COLOR = new Color(10, 132, 255);

    public DropMarkerWindow(JFrame owner) {
        super(owner);
        setFocusableWindowState(false);
        setAlwaysOnTop(true);
        setSize(3, 25);
        refreshStyle();
    }

    public void refreshStyle() {
        getContentPane().setBackground(MARKER_COLOR);
        repaint();
    }
}
