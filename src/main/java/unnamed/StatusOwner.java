package unnamed;

/** What creates a tagged status component. */
public interface StatusOwner {
}
