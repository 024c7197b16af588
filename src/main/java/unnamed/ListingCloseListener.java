package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Once the listing closes, the tree is free to be read again. */
class ListingCloseListener extends WindowAdapter {
    final ListingFrame frame;

    ListingCloseListener(ListingFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        if (this.frame.controller != null) {
            this.frame.controller.setLocked(false);
        }
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.frame.dispose();
    }
}
