package unnamed;

/** How a tool bar sits in its window. */
public enum ToolbarStyle {
    attached
}
