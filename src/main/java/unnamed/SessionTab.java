/*
 * Session panel whose state is its own TaskInfo and whose editor is shown inside an ItemView at
 * the centre. connect makes a TerminalSession, or reuses the existing one in a shadow tab, and
 * starts a ConnectTask on a daemon thread, returning a Handle. activate connects from the panel's
 * account when no session is connected. closeSession stops the session, or only this tab's shell
 * in a shadow tab. attach sets the frame and completion listener.
 */
package unnamed;

import java.awt.BorderLayout;

import com.jcraft.jsch.ChannelShell;

/** A tab that runs a terminal session for a saved connection. */
public class SessionTab extends SessionPanel {
    private static final long serialVersionUID = 1L;

    final Renderer renderer;
    final TaskInfo task = new TaskInfo();
    /**
     * The same CanvasView as the inherited editor.
     */
    final CanvasView terminalPanel = this.editor;
    final ItemView view = new ItemView(this, this.terminalPanel);
    MainFrame frame;
    MenuGroup menuGroup;
    TabContent content;
    CacheStore store;
    SessionTab shadowTab;
    boolean shadow;
    boolean toolbarShown;
    boolean statusBarShown;
    ChannelShell shell;

    public SessionTab(Renderer renderer) {
        this.renderer = renderer;
        // state and task are one object, so getState and currentSession read this tab's TaskInfo.
        this.state = this.task;
        this.setLayout(new BorderLayout());
        this.add(this.view, BorderLayout.CENTER);
    }

    public void attach(MainFrame frame) {
        this.frame = frame;
        this.host = frame;
        // Attaching null also clears the completion listener.
        this.completionListener = frame == null ? null : new TaskCompleteListener(frame);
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
        // Puts the inherited input bar, with the command field and toggle, under the view.
        this.add(this.inputBar, BorderLayout.SOUTH);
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
        // Running needs both a session and that session reporting connected.
        return this.task.getSession() != null && this.task.getSession().isConnected();
    }

    /** Ends the session; a shadow tab only ends its own shell on the session it shares. */
    public void closeSession() {
        // A shadow tab shares its session with another tab, so it disconnects only its own shell
        // and leaves the session up.
        if (this.shadow) {
            if (this.shell != null) {
                this.shell.disconnect();
            }
        } else if (this.task.getSession() != null) {
            this.task.getSession().stop();
        }
    }

    public boolean isModified() {
        return false;
    }

    public void setEncoding(String encoding) {
        this.taskOptions = encoding;
    }

    /**
     * Ready is the opposite of running, so activate connects only when no connected session
     * exists.
     */
    public boolean isReady() {
        return !this.isRunning();
    }

    /** Starts connecting off the event thread; a shadow tab with a session opens a shell on it. */
    public Handle connect(SessionInfo info) {
        // The cache store is made and pinged only on the first connect, with that connect's host.
        // Later connects reuse it even for other hosts.
        if (this.store == null) {
            this.store = new CacheStore();
            this.store.ping(info.host);
        }
        TerminalSession session = this.task.getSession();
        // A normal tab gets a new TerminalSession on every connect. A shadow tab keeps its
        // existing one and makes a new one only when it has none.
        if (!this.shadow || session == null) {
            session = new TerminalSession(this);
            this.setSession(session);
        }
        // Cleared before the thread starts, so a done flag from an earlier run is not seen for
        // this one.
        this.task.done = false;
        Handle handle = new Handle();
        // The thread is named after the host, which identifies it in thread dumps.
        Thread thread = new Thread(new ConnectTask(this, session, info, handle), "connect " + info.host);
        thread.setDaemon(true);
        thread.start();
        return handle;
    }

    @Override
    public void activate() {
        Account account = this.getAccount();
        // Nothing happens unless the tab is not running and has an account.
        if (this.isReady() && account != null) {
            // The timeout is set on the returned handle after the connect thread has already
            // started.
            this.connect(new SessionInfo(account.getHost(), account.getPort(), account.getUser(), account.getPassword(), account))
                    .setTimeout(Limits.CONNECT_TIMEOUT);
        }
    }

    public void setSession(TerminalSession session) {
        this.task.setSession(session);
    }

    public void updateStatus() {
        // cell is inherited, and nothing is refreshed while it is null.
        if (this.cell != null) {
            this.cell.refresh();
        }
    }

    public String getItemsHash() {
        // Hex form of the TaskInfo's identity hash, which stays the same for this tab's life
        // whatever the task holds.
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
        // With the toolbar shown, focus goes to the command field; otherwise it goes to the view.
        if (this.toolbarShown) {
            this.inputField.requestFocusInWindow();
        } else {
            this.view.requestFocusInWindow();
        }
    }

    public void refreshLayout() {
        this.revalidate();
    }

    public void applyTheme() {
        this.repaint();
    }
}
