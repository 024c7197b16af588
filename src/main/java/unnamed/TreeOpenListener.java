package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a connection in the tree opens it. */
class TreeOpenListener extends MouseAdapter {
    final ComponentHolder holder;

    TreeOpenListener(ComponentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            this.holder.openSelected();
        }
    }
}
