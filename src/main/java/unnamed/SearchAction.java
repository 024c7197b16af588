package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The search box opens the search popup under it. */
class SearchAction implements ActionListener {
    final MainFrame frame;

    SearchAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.showSearchPopup();
    }
}
