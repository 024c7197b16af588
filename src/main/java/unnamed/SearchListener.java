package unnamed;

/** Told how a transfer went. */
public interface SearchListener {
    void onEvent(SearchEvent e);
}
