package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item selection listener.
 * Notifies the ToggleHost when an item gets selected.
 */
class CheckStateListener implements ItemListener {

    final ToggleHost owner;

    CheckStateListener(ToggleHost owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            owner.onSelected(); // notify
        }
    }
}
