/*
 * Callbacks for activating or removing a suggestion at a given model row.
 */
package unnamed;

interface RowListener {
    void onActivate(Suggestion item, int row);

    void onRemove(Suggestion item, int row);
}
