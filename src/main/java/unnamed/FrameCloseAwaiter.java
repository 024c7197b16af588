package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Logs that the main window is being closed. */
class FrameCloseAwaiter extends WindowAdapter {
    final MainFrame frame;

    FrameCloseAwaiter(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        Logger.log("closing window " + this.frame.getRandomId());
    }
}
