/*
 * On click, keeps the tab button selected, clears the panel's search field, switches the panel to
 * its browse view and then lays the panel out and repaints it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The browse tab: shows the folder tree. */
class TabButtonListener implements ActionListener {
    final ConnectionTreePanel panel;
    final TabButton button;

    TabButtonListener(ConnectionTreePanel panel, TabButton button) {
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.button.setSelected(true);
        this.panel.getSearchField().setText("");
        this.panel.showBrowseView();
        this.panel.revalidate();
        this.panel.repaint();
    }
}
