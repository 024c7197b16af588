/*
 * On each click, stores the checkbox's current state as the tooltip option in the shared
 * resources. It then asks the app context to refresh so the change shows at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Checkbox action listener storing the option and refreshing the application.
 */
class ShowTooltipsListener implements ActionListener {

    final OptionsPanel owner;
    final JCheckBox checkBox;

    ShowTooltipsListener(OptionsPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = checkBox.isSelected();

        // The option is stored before refresh, so the refresh reads the new value.
        AppContext.getInstance().getResources().setShowTooltips(selected);

        AppContext.getInstance().refresh();
    }
}
