package unnamed;

/** What a suggestion popup may be given to hear of its selection; the popup only keeps it. */
public class SuggestionSelectionHandler {
}
