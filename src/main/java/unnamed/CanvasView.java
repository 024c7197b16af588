package unnamed;

import javax.swing.JComponent;

/** A session's terminal panel. */
public class CanvasView extends JComponent {
    private static final long serialVersionUID = 1L;

    public void detach() {
    }
}
