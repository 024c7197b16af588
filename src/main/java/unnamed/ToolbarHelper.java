package unnamed;

/** A helper field of MainFrame's; nothing in the window uses it yet. */
public class ToolbarHelper {
}
