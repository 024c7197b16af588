/*
 * Callback that is told when a suggestion is removed from an entry store.
 */
package unnamed;

public interface EntryListener {
    void onRemoved(Suggestion item);
}
