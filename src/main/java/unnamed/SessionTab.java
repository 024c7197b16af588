package unnamed;

/** A tab that runs a terminal session for a saved connection. */
public class SessionTab extends ActionButton {
    private static final long serialVersionUID = 1L;

    final Renderer renderer;
    final TaskInfo task = new TaskInfo();
    final ItemView view = new ItemView();
    final CanvasView terminalPanel = new CanvasView();
    MainFrame frame;
    MenuGroup menuGroup;
    TabContent content;
    CacheStore store;
    SessionTab shadowTab;
    boolean shadow;
    boolean toolbarShown;
    boolean statusBarShown;
    String encoding;

    public SessionTab(Renderer renderer) {
        this.renderer = renderer;
        this.state = this.task;
    }

    public void attach(MainFrame frame) {
        this.frame = frame;
    }

    public void setMenuGroup(MenuGroup menuGroup) {
        this.menuGroup = menuGroup;
    }

    public TabContent getContent() {
        return this.content;
    }

    public void setContent(TabContent content) {
        this.content = content;
    }

    public void showToolbar() {
        this.toolbarShown = true;
    }

    public void showStatusBar() {
        this.statusBarShown = true;
    }

    public TaskInfo getTask() {
        return this.task;
    }

    public CacheStore getStore() {
        return this.store;
    }

    public ItemView getView() {
        return this.view;
    }

    public CanvasView getTerminalPanel() {
        return this.terminalPanel;
    }

    @Override
    public TaskDisplay getDisplay() {
        return AppContext.getInstance().getDisplaySettings().getTaskDisplay();
    }

    public boolean isRunning() {
        return this.task.getSession() != null && this.task.getSession().isConnected();
    }

    public void closeSession() {
        if (this.task.getSession() != null) {
            this.task.getSession().stop();
        }
    }

    public boolean isModified() {
        return false;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public boolean isReady() {
        return !this.isRunning();
    }

    public Handle connect(SessionInfo info) {
        this.store = new CacheStore();
        this.store.ping(info.host);
        this.setSession(new ItemStatus(this));
        return new Handle();
    }

    public void setSession(ItemStatus session) {
        this.task.setSession(session);
    }

    public void updateStatus() {
        if (this.cell != null) {
            this.cell.refresh();
        }
    }

    public String getItemsHash() {
        return Integer.toHexString(System.identityHashCode(this.task));
    }

    public SessionTab getShadowTab() {
        return this.shadowTab;
    }

    public void setShadowTab(SessionTab shadowTab) {
        this.shadowTab = shadowTab;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void focusInput() {
        this.view.requestFocusInWindow();
    }

    public void refreshLayout() {
        this.revalidate();
    }

    public void applyTheme() {
        this.repaint();
    }
}
