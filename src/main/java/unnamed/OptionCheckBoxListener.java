package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** Keeps the bottom bar's check box in the settings. */
class OptionCheckBoxListener implements ActionListener {
    final FileBrowserPanel2 panel;
    final JCheckBox checkBox;

    OptionCheckBoxListener(FileBrowserPanel2 panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getInstance().getResources().setOptionEnabled(this.checkBox.isSelected());
        AppContext.getInstance().saveConfig();
    }
}
