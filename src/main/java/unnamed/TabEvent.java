/*
 * Carries the affected tab's ViewRef and one of five type codes, from 1 to 5, together with flags
 * and indexes that TabStrip fills in for its listeners. Only the view, the type and the silent
 * flag can be read back.
 */
package unnamed;

/** What happened to a tab of a TabStrip. */
public class TabEvent {
    public static final int ADDED = 1;
    public static final int REMOVED = 2;
    public static final int SELECTED = 3;
    public static final int CHANGED = 4;
    public static final int MOVED = 5;

    private final ViewRef view;
    private final int type;
    private boolean animated;
    private boolean fromRemoval;
    private boolean added;
    private boolean silent;
    /**
     * Set for moves: toIndex is a component index that counts a header slot, so it can be one more
     * than index, the position in the cell list.
     */
    private int fromIndex;
    private int toIndex;
    private int index;

    public TabEvent(ViewRef view, int type) {
        this.view = view;
        this.type = type;
    }

    public ViewRef getView() {
        return this.view;
    }

    public int getType() {
        return this.type;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setFromRemoval(boolean fromRemoval) {
        this.fromRemoval = fromRemoval;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
