package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Empties the search field, which shows the folder tree again. */
class ClearSearchListener implements ActionListener {
    final ConnectionTreePanel panel;

    ClearSearchListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.getSearchField().setText("");
    }
}
