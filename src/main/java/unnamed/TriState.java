package unnamed;

/** The state of a three-state check box. */
public enum TriState {
    selected, deselected, mixed
}
