package unnamed;

/** Whether the lower pane under the tab strip is shown, and its height. */
public class TaskDisplay {
    private boolean visible;
    private int height = 200;

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getHeight() {
        return this.height;
    }
}
