package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Tool button: the listing of the selected folder. */
class ListingButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    ListingButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.startListing();
    }
}
