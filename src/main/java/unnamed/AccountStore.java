package unnamed;

import java.util.HashMap;

/**
 * The saved connections by file path, under the names NoteManager gives them (getNoteByPath,
 * saveNote, resolveNote); NoteManager takes its place behind AppContext.getStore().
 */
public class AccountStore {
    final HashMap<String, Account> byPath = new HashMap<String, Account>();

    public Account getNoteByPath(String path) {
        return this.byPath.get(path);
    }

    public void saveNote(Account note) {
        if (note.getPath() != null) {
            this.byPath.put(note.getPath(), note);
        }
    }

    public Account resolveNote(ActionButton label, String path) {
        Account account = label.getAccount();
        if (account == null || !path.equals(account.getPath())) {
            account = this.byPath.get(path);
            label.setAccount(account);
        }
        return account;
    }

    public Account resolveNote(ActionButton label) {
        return this.resolveNote(label, label.getAccount().getPath());
    }
}
