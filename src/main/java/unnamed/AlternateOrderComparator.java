package unnamed;

import java.util.Comparator;

/** By text, ignoring case. */
class AlternateOrderComparator implements Comparator<Suggestion> {
    final SuggestionPopup owner;

    AlternateOrderComparator(SuggestionPopup owner) {
        this.owner = owner;
    }

    public int compare(Suggestion a, Suggestion b) {
        return a.getText().compareToIgnoreCase(b.getText());
    }
}
