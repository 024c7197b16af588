/*
 * Sorts Account objects alphabetically by title, with case ignored.
 */
package unnamed;

import java.util.Comparator;

/** Connections by name, ignoring case. */
class ByNameComparator implements Comparator<Account> {
    final NoteManager manager;

    ByNameComparator(NoteManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Account a, Account b) {
        // String.valueOf makes a null title compare as the text "null" instead of throwing.
        return String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle()));
    }
}
