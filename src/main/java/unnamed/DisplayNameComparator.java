/*
 * Sorts folders by their names through the given Collator, so the order follows the collator's
 * locale rules rather than plain character codes.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders folders by name. */
class DisplayNameComparator implements Comparator<DirInfo> {
    final RemoteFileClient client;
    final Collator collator;

    DisplayNameComparator(RemoteFileClient client, Collator collator) {
        this.client = client;
        this.collator = collator;
    }

    public int compare(DirInfo a, DirInfo b) {
        return this.collator.compare(a.getName(), b.getName());
    }
}
