package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a row of the listing opens its connection. */
class ListingOpenListener extends MouseAdapter {
    final ListingFrame frame;

    ListingOpenListener(ListingFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            this.frame.open(this.frame.table.rowAtPoint(e.getPoint()));
        }
    }
}
