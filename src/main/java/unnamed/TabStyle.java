package unnamed;

/** The look a TabStrip gives its tabs. */
public class TabStyle {
}
