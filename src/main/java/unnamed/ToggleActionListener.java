package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    final SessionPanel owner;

    ToggleActionListener(SessionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean enabled = !owner.getPrimaryToggle().isSelected();
        owner.getPrimaryToggle().setSelected(enabled);
        owner.getSecondaryToggle().setSelected(enabled);
        owner.host.updatePanel(owner);
        AppContext.getInstance().saveConfig();
        owner.updateState();
    }
}
