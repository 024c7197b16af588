package unnamed;

import javax.swing.JWindow;

/** A popup window; the toggle-main-window key is not taken while one has the focus. */
public class PopupWindow extends JWindow {
    private static final long serialVersionUID = 1L;
}
