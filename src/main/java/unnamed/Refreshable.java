package unnamed;

/** A view that can be drawn again. */
public interface Refreshable {
    void refresh();
}
