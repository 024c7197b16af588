package unnamed;

/** The home tab shown at the start. */
public class HomeTab extends BasePanel {
    private static final long serialVersionUID = 1L;
}
