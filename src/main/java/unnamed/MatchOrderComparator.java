/*
 * Orders suggestions by score, highest first, and breaks ties by index, lowest first.
 */
package unnamed;

import java.util.Comparator;

/** Best match first, then the most recently used. */
class MatchOrderComparator implements Comparator<Suggestion> {
    final SuggestionPopup owner;

    MatchOrderComparator(SuggestionPopup owner) {
        this.owner = owner;
    }

    public int compare(Suggestion a, Suggestion b) {
        if (a.getScore() != b.getScore()) {
            // Reversed subtraction puts the higher score first: scores 5 and 3 give 3 - 5 = -2, so
            // a sorts ahead.
            return b.getScore() - a.getScore();
        }
        return a.getIndex() - b.getIndex();
    }
}
