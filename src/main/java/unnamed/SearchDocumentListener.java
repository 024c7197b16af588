package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Filters the connections tree as the search text changes. */
class SearchDocumentListener implements DocumentListener {
    final FileBrowserPanel2 panel;

    SearchDocumentListener(FileBrowserPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        this.panel.filterTree();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        this.panel.filterTree();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        this.panel.filterTree();
    }
}
