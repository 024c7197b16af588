/*
 * Builds the command side of a session panel. A CompletionTextPane gets a popup menu, a key
 * listener and Ctrl+Z, Ctrl+Y and F5 bindings to its EditHistory, and sits in an input bar beside
 * a toggle button. The button and a checkbox menu item both report to a ToggleActionListener, and
 * updateState makes the field editable from the button. runInput starts one daemon thread per
 * command. Subclasses fill in state, account and host; here activate does nothing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentListener;

/**
 * A tab whose panel runs a session: it holds the session's state and connection, the terminal
 * (its editor) and the command input under it, whose typed lines run on the session.
 */
public class SessionPanel extends BasePanel implements TextEditorHost {
    private static final long serialVersionUID = 1L;

    /**
     * Null until a subclass sets it; currentSession returns null while it is.
     */
    ItemState state;
    Account account;
    MainFrame host;
    final CanvasView editor = new CanvasView();
    final CompletionTextPane inputField = new CompletionTextPane();
    final HistoryPopup historyPopup = new HistoryPopup(this.inputField, this);
    /**
     * Watches the input field's document and repaints the editor through RepaintCallback. The
     * undo, redo and F5 bindings all act on it.
     */
    final EditHistory editHistory = new EditHistory(this.inputField.getDocument(), new RepaintCallback(this.editor));
    final JToggleButton primaryToggle = new JToggleButton("Edit", true);
    final JCheckBoxMenuItem secondaryToggle = new JCheckBoxMenuItem("Editable", true);
    final JPanel inputBar = new JPanel(new BorderLayout());
    /**
     * While set, runInput returns without starting anything.
     */
    final AtomicBoolean busy = new AtomicBoolean();
    /**
     * Kept in a field so runInput can remove the same instance it added.
     */
    final KeyListener keyListener = new InputKeyListener(this);
    final CommandRunner runner = new CommandRunner(this);
    /**
     * Starts as this panel itself.
     */
    SessionPanel linkedPanel = this;
    TaskCompleteListener completionListener;
    String taskOptions;
    OutputStream taskContext;
    /**
     * Numbers the commands started from this panel and is passed to each EditorTaskRunnable.
     */
    int count;

    public SessionPanel() {
        // The new DefaultButtonModels replace the models that carried the selected state given in
        // the field initialisers, so selection is set to true again just below.
        this.primaryToggle.setModel(new DefaultButtonModel());
        this.secondaryToggle.setModel(new DefaultButtonModel());
        this.primaryToggle.setSelected(true);
        this.secondaryToggle.setSelected(true);
        this.primaryToggle.addActionListener(new ToggleActionListener(this));
        this.secondaryToggle.addActionListener(new ToggleActionListener(this));
        this.primaryToggle.setFocusable(false);
        JPopupMenu menu = new JPopupMenu();
        menu.add(this.secondaryToggle);
        // JPopupMenu.add returns the added item, so the listener attaches to that item.
        menu.add(new javax.swing.JMenuItem("Files")).addActionListener(new OpenFilesListener(this));
        menu.add(new javax.swing.JMenuItem("Edit connection")).addActionListener(new OpenFrameAction(this));
        this.inputField.setComponentPopupMenu(menu);
        this.inputField.addKeyListener(this.keyListener);
        // WHEN_FOCUSED means these keys act only while the input field has focus.
        this.inputField.registerKeyboardAction(new UndoActionListener(this.editHistory, this),
                KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
        this.inputField.registerKeyboardAction(new RedoActionListener(this.editHistory, this),
                KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
        this.inputField.registerKeyboardAction(new ViewRefreshActionListener(this.editHistory, this),
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_FOCUSED);
        this.inputBar.add(this.inputField, BorderLayout.CENTER);
        this.inputBar.add(this.primaryToggle, BorderLayout.EAST);
    }

    public ItemState getState() {
        return this.state;
    }

    public Account getAccount() {
        return this.account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public CanvasView getEditor() {
        return this.editor;
    }

    /** Connects the session again when it is not running. */
    public void activate() {
    }

    public SshSession currentSession() {
        return this.state == null ? null : this.state.getSession();
    }

    public JToggleButton getPrimaryToggle() {
        return this.primaryToggle;
    }

    public JCheckBoxMenuItem getSecondaryToggle() {
        return this.secondaryToggle;
    }

    /** The input takes typed commands while the toggles are on, and is read-only while off. */
    public void updateState() {
        // Only primaryToggle is read here; secondaryToggle's state does not affect editability.
        this.inputField.setEditable(this.primaryToggle.isSelected());
    }

    /** Runs the typed line on the session, off the event thread. */
    void runInput() {
        // When busy, the key listener stays attached and count is not advanced.
        if (this.busy.get()) {
            return;
        }
        // The key listener is removed before the thread starts, so keys typed while the command is
        // pending do not reach InputKeyListener. It is not added back here.
        this.inputField.removeKeyListener(this.keyListener);
        // count++ passes the current value and then increments it, so the first run gets 0 and the
        // next gets 1.
        Thread thread = new Thread(new EditorTaskRunnable(this, this.count++));
        // A daemon thread does not keep the JVM alive if the program exits while a command is
        // pending.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Static accessors that give the helper classes running a command this panel's runner and
     * completion listener.
     */
    static CommandRunner getRunner(SessionPanel panel) {
        return panel.runner;
    }

    static TaskCompleteListener getCompletionListener(SessionPanel panel) {
        return panel.completionListener;
    }

    @Override
    public String getText() {
        return this.inputField.getText();
    }

    @Override
    public void setText(String text) {
        this.inputField.setText(text);
    }

    @Override
    public EditHistory getEditHistory() {
        return this.editHistory;
    }

    @Override
    public void addDocumentListener(DocumentListener listener) {
        this.inputField.getDocument().addDocumentListener(listener);
    }

    @Override
    public void addPanelListener(PanelListener panelListener) {
        // Registers under the PanelListener type in the inherited listener list.
        this.listenerList.add(PanelListener.class, panelListener);
    }
}
