/*
 * Undecorated, always-on-top dialog with a search field above a ListPanel, where the field's
 * document listener filters the list. Each time the dialog is shown, setVisible reloads the list
 * from ListPanel.savedEntries and clears the field. After it appears, focus goes to the field.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The search popup under the search box: the saved connections, filtered by the typed text. */
public class SearchPopup extends JDialog {
    private static final long serialVersionUID = 1L;

    final ListPanel listPane = new ListPanel();
    final JTextField searchField = new JTextField();

    public SearchPopup(JFrame owner) {
        super(owner);
        this.setUndecorated(true);
        this.setAlwaysOnTop(true);
        FieldStyler.apply(this.searchField);
        this.searchField.getDocument().addDocumentListener(new ListFilterListener(this.listPane, this.searchField));
        JPanel content = new JPanel(new BorderLayout());
        content.add(this.searchField, BorderLayout.NORTH);
        content.add(this.listPane, BorderLayout.CENTER);
        this.setContentPane(content);
        this.setSize(300, 360);
    }

    @Override
    public void setVisible(boolean visible) {
        // Reloading and clearing happen before the dialog appears, so it never shows rows or text
        // from the last time.
        if (visible) {
            this.listPane.setItems(ListPanel.savedEntries());
            this.searchField.setText("");
        }
        super.setVisible(visible);
        // Focus is requested only after super.setVisible, because a window that is not yet shown
        // cannot take focus.
        if (visible) {
            this.searchField.requestFocus();
        }
    }

    public ListPanel getListPane() {
        return this.listPane;
    }
}
