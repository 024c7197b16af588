package unnamed;

import java.util.Comparator;

/** Connections by the time they were last changed or opened, newest first. */
class ByRecentComparator implements Comparator<Account> {
    final NoteManager manager;

    ByRecentComparator(NoteManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Account a, Account b) {
        return Long.compare(Math.max(b.getModifiedTime(), b.getAccessedTime()),
                Math.max(a.getModifiedTime(), a.getAccessedTime()));
    }
}
