package unnamed;

import java.util.Comparator;

/** Connections by the time they were last changed, newest first. */
class ByDateComparator implements Comparator<Account> {
    final NoteManager manager;

    ByDateComparator(NoteManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Account a, Account b) {
        return Long.compare(b.getModifiedTime(), a.getModifiedTime());
    }
}
