/*
 * Switches the connections tree between fully expanded and reloaded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** Tool bar check box: shows every folder opened, or only the top one. */
class ToolbarCheckBoxListener implements ActionListener {
    final ConnectionTreePanel panel;
    final JCheckBox checkBox;

    ToolbarCheckBoxListener(ConnectionTreePanel panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Swing has already flipped the box before calling this, so the current state is the one
        // the user just chose.
        if (this.checkBox.isSelected()) {
            this.panel.getFileTreeView().getRenderContext().expandAll();
        } else {
            // Unchecking reloads the tree rather than collapsing the open nodes one by one.
            this.panel.getFileTreeView().reload();
        }
    }
}
