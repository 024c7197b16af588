package unnamed;

import javax.swing.JFrame;
import javax.swing.JWindow;

/** The search popup under the search box. */
public class SearchPopup extends JWindow {
    private static final long serialVersionUID = 1L;

    final ListPanel listPane = new ListPanel();

    public SearchPopup(JFrame owner) {
        super(owner);
        this.setContentPane(this.listPane);
        this.setSize(300, 360);
    }

    public ListPanel getListPane() {
        return this.listPane;
    }
}
