/*
 * Copies the check box's state into the shared autosave setting on each click. It then has the
 * shared context apply its options again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class AutoSaveListener implements ActionListener {
    final OptionsPanel owner;
    final JCheckBox checkBox;

    AutoSaveListener(OptionsPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = checkBox.isSelected();
        AppContext.getInstance().getResources().setAutoSave(selected);
        AppContext.getInstance().refresh();
    }
}
