package unnamed;

/** Reads the connections tree again when it changed, once no window working on it is open. */
public class TreeController {
    final ConnectionTreePanel panel;
    boolean changed;
    boolean locked;

    public TreeController(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        this.update();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        this.update();
    }

    public void reset() {
        this.changed = false;
    }

    private void update() {
        if (this.changed && !this.locked) {
            this.changed = false;
            this.panel.getFileTreeView().reload();
            this.panel.getSearchResultView().reload();
        }
    }
}
