/*
 * When the link fires, hides the strip's cell for this view. A view that reports it cannot be
 * closed is left untouched.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A tab cell's action link: closes the tab. */
class ActionForwarder implements ActionListener {
    final ItemCellPanel panel;
    final TabStrip list;
    final ViewRef item;

    ActionForwarder(ItemCellPanel panel, TabStrip list, ViewRef item) {
        this.panel = panel;
        this.list = list;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.item.isClosable()) {
            this.list.hideCell(this.item);
        }
    }
}
