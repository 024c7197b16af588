/*
 * A small always-on-top window that cannot take focus, so dragging leaves focus where it was; its
 * light grey panel is outlined in the drop marker's color.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

/** The small box that follows the pointer while a tab is dragged off its strip. */
public class DragPreviewWindow extends JWindow {
    private static final long serialVersionUID = 1L;

    public DragPreviewWindow(JFrame owner) {
        super(owner);
        setFocusableWindowState(false);
        setAlwaysOnTop(true);
        setContentPane(new JPanel());
        setSize(60, 22);
        refreshStyle();
    }

    /**
     * Can be called again at any time; it resets the panel's background and border, then repaints.
     */
    public void refreshStyle() {
        JPanel content = (JPanel) getContentPane();
        content.setBackground(new Color(240, 240, 240));
        content.setBorder(BorderFactory.createLineBorder(DropMarkerWindow.MARKER_COLOR));
        repaint();
    }
}
