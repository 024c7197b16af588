package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** Filters a list panel by the text of a field as it is typed. */
class ListFilterListener implements DocumentListener {
    final ListPanel panel;
    final JTextComponent field;

    ListFilterListener(ListPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }

    public void insertUpdate(DocumentEvent e) {
        this.panel.setFilter(this.field.getText());
    }

    public void removeUpdate(DocumentEvent e) {
        this.panel.setFilter(this.field.getText());
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
