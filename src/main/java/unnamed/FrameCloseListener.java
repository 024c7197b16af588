package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the main window saves its state, stops its sessions and closes it. */
class FrameCloseListener extends WindowAdapter {
    final MainFrame frame;

    FrameCloseListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        this.frame.closeWindow();
    }
}
