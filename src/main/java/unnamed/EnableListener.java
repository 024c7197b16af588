package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The permissions dialog's recurse box enables its choices. */
class EnableListener implements ActionListener {
    final PermissionsDialog owner;

    EnableListener(PermissionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.updateEnabled();
    }
}
