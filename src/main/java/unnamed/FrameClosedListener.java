/*
 * When the main window has closed, writes a log line with the frame's random id.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Logs that the main window has closed. */
class FrameClosedListener extends WindowAdapter {
    final MainFrame frame;

    FrameClosedListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosed(WindowEvent event) {
        Logger.log("closed window " + this.frame.getRandomId());
    }
}
