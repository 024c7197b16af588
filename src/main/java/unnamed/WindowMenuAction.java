package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/** Menu Window > left pane: shows or hides the left pane, and keeps the choice. */
class WindowMenuAction implements ActionListener {
    final MainFrame frame;
    final JCheckBoxMenuItem item;

    WindowMenuAction(MainFrame frame, JCheckBoxMenuItem item) {
        this.frame = frame;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getInstance().getResources().setLeftPaneShown(this.item.isSelected());
        this.frame.setDividerState(this.item.isSelected());
    }
}
