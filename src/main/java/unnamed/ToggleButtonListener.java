package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The licence-state button of the tree's bottom bar shows the licence window, as the menu does. */
class ToggleButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    ToggleButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new LicenseMenuAction(AppContext.getInstance().getWindowManager().getMainWindow()).actionPerformed(event);
    }
}
