package unnamed;

interface RowListener {
    void onActivate(Suggestion item, int row);

    void onSelect(Suggestion item, int row);
}
