package unnamed;

import java.awt.event.KeyEvent;

/**
 * The history drop-down of a session's command input: the lines run there, most recent nearest
 * the field; a picked line goes back into the field and to the top of the history.
 */
public class HistoryPopup extends SuggestionPopup {
    private static final long serialVersionUID = 1L;

    static final EntryStore history = new EntryStore();

    public HistoryPopup(CompletionTextPane field, SessionPanel context) {
        super(field, false);
        this.context = context;
    }

    @Override
    public boolean matchesItem(Suggestion item) {
        return item.getText().toLowerCase().contains(this.getSearchText().toLowerCase());
    }

    @Override
    protected EntryStore getDataSource() {
        return history;
    }

    /** Enter in the input: the line about to run goes to the top of the history. */
    @Override
    protected void onEnter(String text) {
        if (text.length() > 0) {
            history.addFirst(new Suggestion(text, text));
        }
    }

    @Override
    protected void addItem(Suggestion item) {
        history.addFirst(item);
        this.hostField.setText(item.getText());
        this.hostField.setCaretPosition(this.hostField.getDocument().getLength());
        this.hostField.requestFocusInWindow();
    }

    /** A row was taken out of the table and the history: fit the popup to the rows left. */
    @Override
    protected void onItemRemoved(Suggestion item, int index) {
        if (this.isVisible()) {
            this.showPopup();
        }
    }

    /** Keys the search field passes on after the list keys; typing there only filters. */
    @Override
    protected void handleKey(KeyEvent e) {
    }

    @Override
    protected String getSearchText() {
        return this.searchField.getText().trim();
    }

    @Override
    public void onActivate(Suggestion item, int row) {
        this.scheduleHide();
        this.addItem(item);
    }
}
