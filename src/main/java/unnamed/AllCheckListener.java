package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A click on the permissions dialog's first box settles it out of "mixed". */
class AllCheckListener implements ActionListener {
    final PermissionsDialog owner;

    AllCheckListener(PermissionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.optionA.setSelected(this.owner.optionA.isSelected());
    }
}
