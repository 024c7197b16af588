package unnamed;

/** One tab of a TabStrip: its title, the panel it shows and the cell that draws it. */
public class ViewRef {
    private String title;
    private String subtitle;
    private BasePanel node;
    private ItemCellPanel panel;
    private TabStrip owner;
    private int id;
    private int index;
    private int displayNumber;
    private boolean closable = true;
    private boolean selected;

    public ViewRef(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public BasePanel getNode() {
        return this.node;
    }

    public void setNode(BasePanel node) {
        this.node = node;
    }

    public ItemCellPanel getPanel() {
        return this.panel;
    }

    public void setPanel(ItemCellPanel panel) {
        this.panel = panel;
    }

    public void setOwner(TabStrip owner) {
        this.owner = owner;
    }

    public int getId() {
        return this.id;
    }

    void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    public boolean isClosable() {
        return this.closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    /** The selected tab; the cell highlights on isSelected. */
    public void setActive(boolean active) {
        this.selected = active;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /** Redraws the cell in its current state. */
    public void show() {
        if (this.panel != null) {
            this.panel.applyNormalStyle();
            this.panel.repaint();
        }
    }

    /** Takes up a changed title or status into the cell. */
    public void refresh() {
        if (this.panel != null) {
            this.panel.setItem(this);
            this.panel.refreshColors();
            this.panel.repaint();
        }
    }

    public void dispose() {
        if (this.panel != null) {
            SwingUtils.detachComponent(this.panel);
        }
        this.panel = null;
        this.node = null;
        this.owner = null;
    }

    /** The session's panel when this tab shows one, for the cell's status dot. */
    public SessionPanel getSessionPanel() {
        if (this.node instanceof SessionPanel) {
            return (SessionPanel) this.node;
        }
        return null;
    }

    /** The number the cell's count label shows: the tab's position. */
    public int getCount() {
        return this.displayNumber;
    }
}
