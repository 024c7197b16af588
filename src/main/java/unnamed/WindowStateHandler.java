package unnamed;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/** Notes when the main window is maximized or restored, and when that happened. */
class WindowStateHandler implements WindowStateListener {
    final MainFrame frame;

    WindowStateHandler(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowStateChanged(WindowEvent event) {
        this.frame.lastMove = System.currentTimeMillis();
        this.frame.maximized = (event.getNewState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
    }
}
