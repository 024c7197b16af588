package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Orders the tree by the view mode picked (its place in the list) and keeps it in the settings. */
class ViewModeListener implements ActionListener {
    final ConnectionTreePanel panel;

    ViewModeListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int mode = this.panel.viewCombo.getSelectedIndex() + 1;
        AppContext.getInstance().getResources().setViewMode(mode);
        AppContext.getInstance().saveConfig();
        this.panel.getFileTreeView().reload();
        this.panel.getSearchResultView().reload();
    }
}
