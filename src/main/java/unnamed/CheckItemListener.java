package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The permissions dialog's recurse box enables its choices when set from code too. */
class CheckItemListener implements ItemListener {
    final PermissionsDialog owner;

    CheckItemListener(PermissionsDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        this.owner.updateEnabled();
    }
}
