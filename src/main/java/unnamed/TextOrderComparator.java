/*
 * Compares suggestions by text ignoring case, so "apple" precedes "Banana" and "ABC" equals "abc".
 */
package unnamed;

import java.util.Comparator;

/** By text, ignoring case. */
class TextOrderComparator implements Comparator<Suggestion> {
    final SuggestionPopup owner;

    TextOrderComparator(SuggestionPopup owner) {
        this.owner = owner;
    }

    public int compare(Suggestion a, Suggestion b) {
        return a.getText().compareToIgnoreCase(b.getText());
    }
}
