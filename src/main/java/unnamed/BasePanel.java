package unnamed;

import javax.swing.JPanel;

/** What a tab shows: the panel behind one cell of the tab strip. */
public class BasePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    // flow flag left by an obfuscator; callers take their normal path while it is false
    private static boolean inverted = false;

    ViewRef cell;
    TabStrip owner;
    SessionTab parentTask;
    CacheStore store;
    String key;
    TaskDisplay display = new TaskDisplay();

    /** Flow flag left by an obfuscator; callers take their normal path while it is true. */
    public static boolean isNormal() {
        return !inverted;
    }

    public static boolean isInverted() {
        return inverted;
    }

    public static void setInverted(boolean value) {
        inverted = value;
    }

    /** Flow flag left by an obfuscator; callers take their normal path while it is true. */
    public static boolean getFlag() {
        return true;
    }

    public ViewRef getCell() {
        return this.cell;
    }

    public void setCell(ViewRef cell) {
        this.cell = cell;
    }

    public void setOwner(TabStrip owner) {
        this.owner = owner;
    }

    public SessionTab getParentTask() {
        return this.parentTask;
    }

    public void setParentTask(SessionTab parentTask) {
        this.parentTask = parentTask;
    }

    public void setStore(CacheStore store) {
        this.store = store;
    }

    public String getKey() {
        return this.key;
    }

    public TaskDisplay getDisplay() {
        return this.display;
    }

    /** Frees what the panel holds when its tab closes. */
    public void release() {
        this.removeAll();
    }
}
