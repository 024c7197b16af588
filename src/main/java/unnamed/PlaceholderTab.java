package unnamed;

/** A tab that holds a place in the strip for a session's later content. */
public class PlaceholderTab extends BasePanel {
    private static final long serialVersionUID = 1L;
}
