package unnamed;

/** The look a ListView2 gives its tabs. */
public class TabStyle {
}
