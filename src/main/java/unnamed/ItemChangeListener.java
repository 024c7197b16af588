package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item selection listener.
 * Notifies the panel when an item gets selected.
 */
class ItemChangeListener implements ItemListener {

    final FormPanel owner;

    ItemChangeListener(FormPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            owner.onSelected();
        }
    }
}
