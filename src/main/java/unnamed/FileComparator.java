/*
 * Sorts DirItems by name using the given Collator, so the order follows the collator's rules
 * rather than raw character codes.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders files by name. */
class FileComparator implements Comparator<DirItem> {
    final RemoteFileClient client;
    final Collator collator;

    FileComparator(RemoteFileClient client, Collator collator) {
        this.client = client;
        this.collator = collator;
    }

    public int compare(DirItem a, DirItem b) {
        return this.collator.compare(a.getName(), b.getName());
    }
}
