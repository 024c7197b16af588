package unnamed;

/** How a tool bar sits in its container: attached to the edge or standing on its own. */
public enum ToolBarLayoutStyle {
    attached, standalone
}
