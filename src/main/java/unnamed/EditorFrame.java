/*
 * Builds and runs the window that edits one saved connection. The constructor lays out five pages
 * (the main fields, Desktop, Gateway, Terminal and Status) in a PanelRouter. A NoteTree on the
 * left sends its selections to a TreeSelectionHandler that is given those pages. showAccount fills
 * the fields from the Account before the change listeners are attached, and EditorChangeListener
 * then sets modified on any edit. save copies the fields back into the Account and stores it,
 * while confirmLeave lets EditorWindowListener ask before changes are dropped. setEditable turns
 * the fields on or off by walking the component tree.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

/**
 * The editor of one saved connection: its fields on pages picked from a category tree, read-only
 * until Edit is pressed (a new connection starts editable); Save writes it, Open opens it in the
 * main window; leaving with unsaved changes asks first.
 */
public class EditorFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    long lastEdit;
    final NoteTree nodeTree;
    /**
     * Holds the editor pages; each page is passed to show once while the constructor runs.
     */
    final PanelRouter panelRouter = new PanelRouter();
    DefaultMutableTreeNode sourceNode;
    JPanel sourcePanel;
    DefaultMutableTreeNode targetNode;
    JPanel targetPanel;
    JPanel thirdPanel;
    /**
     * Node that resetSelection restores; while it is null, resetSelection does nothing.
     */
    DefaultMutableTreeNode lastSelected;
    final JPanel editor = new JPanel(new BorderLayout());
    final TreeController controller;
    /**
     * Folder a new connection is saved into; falls back to AppConfig.notesPath when the
     * constructor gets null.
     */
    final String path;
    Account account;
    /**
     * True until the first save; decides whether the fields start editable and whether save places
     * the connection in path.
     */
    boolean isNew;
    /**
     * Set by EditorChangeListener on any edit; cleared at the end of construction, after a save,
     * and when confirmLeave drops the changes.
     */
    boolean modified;

    final JTextField nameField = new JTextField(20);
    /**
     * Index 1 means KIND_REMOTE and any other index KIND_LOCAL; showAccount and save both rely on
     * this order.
     */
    final JComboBox<String> kindCombo = new JComboBox<String>(new String[] { "Terminal (SSH)", "Remote desktop" });
    final JTextField hostField = new JTextField(20);
    final JTextField portField = new JTextField(6);
    final JTextField userField = new JTextField(14);
    final JPasswordField passwordField = new JPasswordField(14);
    final JTextField widthField = new JTextField(6);
    final JTextField heightField = new JTextField(6);
    final JCheckBox shareBox = new JCheckBox("Share drives");
    final JTextField optionsField = new JTextField(20);
    final JTextField gatewayField = new JTextField(20);
    final JCheckBox tunnelBox = new JCheckBox("Tunnel through the relay");
    final JTextField encodingField = new JTextField(10);
    final JCheckBox clearBox = new JCheckBox("Clear the screen on connect");
    final JLabel statusLabel = new JLabel();
    /**
     * First page, holding the main rows; save also reads any credentials it carries.
     */
    final FormPanel formPanel = new FormPanel();

    public EditorFrame(String path, TreeController controller, JDialog dialog, Account account, DefaultMutableTreeNode node) {
        this.path = path == null ? AppConfig.notesPath : path;
        this.controller = controller;
        // With no account given, a tree node holding a DirItem is looked up in the store by its
        // file's absolute path. If that lookup also yields null, the editor starts a new Account.
        if (account == null && node != null && node.getUserObject() instanceof DirItem) {
            account = AppContext.getInstance().getStore().getNoteByPath(((DirItem) node.getUserObject()).getFile().getAbsolutePath());
        }
        this.isNew = account == null;
        this.account = this.isNew ? new Account() : account;
        this.setTitle(this.isNew ? "New connection" : this.account.getName());
        // Closing does nothing by itself, so EditorWindowListener.windowClosing decides through
        // confirmLeave whether the window hides.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        FormPanel rootPanel = this.formPanel;
        this.row(rootPanel, "Name", this.nameField);
        this.row(rootPanel, "Kind", this.kindCombo);
        this.row(rootPanel, "Host", this.hostField);
        this.row(rootPanel, "Port", this.portField);
        this.row(rootPanel, "User", this.userField);
        this.row(rootPanel, "Password", this.passwordField);
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Connection");
        DefaultMutableTreeNode secondNode = new DefaultMutableTreeNode("Desktop");
        TreeNodeRef secondPanel = new TreeNodeRef(secondNode);
        // Two MigLayout columns: the labels, and the fields growing to fill the rest of the width.
        secondPanel.setLayout(new MigLayout("", "[][grow,fill]"));
        this.row(secondPanel, "Width", this.widthField);
        this.row(secondPanel, "Height", this.heightField);
        this.row(secondPanel, "Options", this.optionsField);
        // skip leaves the label column empty, so the box lines up under the fields.
        secondPanel.add(this.shareBox, "skip, wrap");
        this.sourceNode = new DefaultMutableTreeNode("Gateway");
        this.sourcePanel = new JPanel(new MigLayout("", "[][grow,fill]"));
        this.row(this.sourcePanel, "Gateway", this.gatewayField);
        this.sourcePanel.add(this.tunnelBox, "skip, wrap");
        this.targetNode = new DefaultMutableTreeNode("Terminal");
        this.targetPanel = new JPanel(new MigLayout("", "[][grow,fill]"));
        this.row(this.targetPanel, "Encoding", this.encodingField);
        this.targetPanel.add(this.clearBox, "skip, wrap");
        DefaultMutableTreeNode thirdNode = new DefaultMutableTreeNode("Status");
        this.thirdPanel = new JPanel(new MigLayout());
        this.thirdPanel.add(this.statusLabel);
        rootNode.add(secondNode);
        rootNode.add(this.sourceNode);
        rootNode.add(this.targetNode);
        rootNode.add(thirdNode);

        this.nodeTree = new NoteTree(rootNode);
        this.nodeTree.addTreeSelectionListener(new TreeSelectionHandler(this, rootNode, rootPanel, secondNode, secondPanel, thirdNode));
        // Pages are handed to the router in reverse order, so the root page goes last.
        for (Component page : new Component[] { this.thirdPanel, this.targetPanel, this.sourcePanel, secondPanel, rootPanel }) {
            this.panelRouter.show(page);
        }
        this.editor.add(this.panelRouter, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(this.nodeTree), this.editor);
        // The tree pane starts 130 pixels wide.
        split.setDividerLocation(130);
        this.getContentPane().add(split, BorderLayout.CENTER);

        // Three columns before push and three after. Edit, Lock and an empty label fill the left
        // ones, so Save, Open and Close sit at the right edge.
        JPanel buttons = new JPanel(new MigLayout("", "[][][]push[][][]"));
        this.button(buttons, "Edit", new EnableModeAction(this));
        this.button(buttons, "Lock", new DisableModeAction(this));
        buttons.add(new JLabel());
        this.button(buttons, "Save", new EditorSaveAction(this));
        this.button(buttons, "Open", new EditorOpenAction(this));
        this.button(buttons, "Close", new HideWindowAction(this));
        this.getContentPane().add(buttons, BorderLayout.SOUTH);

        // Fields are filled before any change listener is attached, so loading the account does
        // not count as an edit.
        this.showAccount();
        EditorChangeListener changes = new EditorChangeListener(this);
        for (JTextComponent field : new JTextComponent[] { this.nameField, this.hostField, this.portField, this.userField,
                this.passwordField, this.widthField, this.heightField, this.optionsField,
                this.gatewayField, this.encodingField }) {
            field.getDocument().addDocumentListener(changes);
        }
        for (JCheckBox box : new JCheckBox[] { this.shareBox, this.tunnelBox, this.clearBox }) {
            box.addActionListener(changes);
        }
        this.kindCombo.addActionListener(changes);
        // Only a new connection starts editable; a saved one stays read-only until Edit is
        // pressed.
        this.setEditable(this.editor, this.isNew);
        // Row 0 is the Connection root node.
        this.nodeTree.setSelectionRow(0);
        // Cleared last, so nothing done while building the window is left counted as a change.
        this.modified = false;
        // One listener object handles both closing, as a window event, and hiding, as a component
        // event.
        EditorWindowListener windowListener = new EditorWindowListener(this);
        this.addWindowListener(windowListener);
        this.addComponentListener(windowListener);
        // Paired with AppUtils.unregister in EditorWindowListener.componentHidden.
        AppUtils.register(this);
        this.setSize(560, 340);
        // Centred on the dialog that opened it when that dialog is showing, otherwise on the
        // program's parent frame.
        this.setLocationRelativeTo(dialog != null && dialog.isShowing() ? dialog : AppContext.getInstance().getParentFrame());
        this.setVisible(true);
    }

    /**
     * Adds a label and its field as one row; wrap ends the row, which the two-column MigLayout
     * pages expect.
     */
    private void row(JPanel panel, String label, Component field) {
        panel.add(new JLabel(label));
        panel.add(field, "wrap");
    }

    private void button(JPanel panel, String label, java.awt.event.ActionListener action) {
        JButton button = new JButton(label);
        button.addActionListener(action);
        panel.add(button);
    }

    /**
     * Copies every Account value into the fields and rebuilds the status text. Once listeners are
     * attached, the setText calls here fire EditorChangeListener, so callers clear modified
     * afterwards. A port of 0 shows as an empty field.
     */
    void showAccount() {
        Account a = this.account;
        this.nameField.setText(a.getName());
        this.kindCombo.setSelectedIndex(a.getType() == Account.KIND_REMOTE ? 1 : 0);
        this.hostField.setText(a.getHost());
        this.portField.setText(a.getPort() == 0 ? "" : String.valueOf(a.getPort()));
        this.userField.setText(a.getUser());
        this.passwordField.setText(a.getPassword());
        this.widthField.setText(String.valueOf(a.getWidth()));
        this.heightField.setText(String.valueOf(a.getHeight()));
        this.optionsField.setText(a.getOptions());
        this.shareBox.setSelected(a.isShareDrives());
        this.gatewayField.setText(a.getGateway());
        this.tunnelBox.setSelected(a.isTunnel());
        this.encodingField.setText(a.getEncoding());
        this.clearBox.setSelected(a.isClearOnConnect());
        DateFormat format = DateFormat.getDateTimeInstance();
        // HTML lets the br tags split the label into three lines: the file path or "Not saved
        // yet", then the changed time and the opened time, each "-" when 0.
        this.statusLabel.setText("<html>" + (a.getFilePath() == null ? "Not saved yet" : a.getFilePath())
                + "<br>Changed: " + (a.getModifiedTime() == 0 ? "-" : format.format(new Date(a.getModifiedTime())))
                + "<br>Opened: " + (a.getAccessedTime() == 0 ? "-" : format.format(new Date(a.getAccessedTime()))) + "</html>");
    }

    /**
     * Parses the trimmed text as an int and falls back to value: " 22 " gives 22, while "" or
     * "abc" return value, so a bad entry leaves the old number in place.
     */
    private static int number(String text, int value) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Writes the fields into the connection and saves it; a new one goes in the editor's folder. */
    public void save() {
        Account a = this.account;
        a.setName(this.nameField.getText().trim());
        a.setType(this.kindCombo.getSelectedIndex() == 1 ? Account.KIND_REMOTE : Account.KIND_LOCAL);
        a.setHost(this.hostField.getText().trim());
        // A non-numeric port keeps the account's current port.
        a.setPort(number(this.portField.getText(), a.getPort()));
        // Credentials held by the form panel replace what is typed in the user and password fields
        // before those fields are read.
        if (this.formPanel.credentials != null) {
            this.userField.setText(this.formPanel.credentials.user());
            this.passwordField.setText(this.formPanel.credentials.password());
        }
        a.setUser(this.userField.getText().trim());
        a.setPassword(new String(this.passwordField.getPassword()));
        // Width and height are parsed separately; each falls back to its own old value.
        a.setSize(number(this.widthField.getText(), a.getWidth()), number(this.heightField.getText(), a.getHeight()));
        a.setOptions(this.optionsField.getText().trim());
        a.setShareDrives(this.shareBox.isSelected());
        a.setGateway(this.gatewayField.getText().trim());
        a.setTunnel(this.tunnelBox.isSelected());
        a.setEncoding(this.encodingField.getText().trim());
        a.setClearOnConnect(this.clearBox.isSelected());
        // The first save of a new connection places it in path and uses the three-argument
        // saveNote. Clearing isNew sends later saves to the single-argument form.
        if (this.isNew) {
            a.setFolderPath(new File(this.path).getAbsolutePath());
            AppContext.getInstance().getStore().saveNote(a, -1, false);
            this.isNew = false;
        } else {
            AppContext.getInstance().getStore().saveNote(a);
        }
        this.setTitle(a.getName());
        // Reloading the fields fires the change listeners, so modified is cleared only after this
        // call.
        this.showAccount();
        this.modified = false;
        if (this.controller != null) {
            // Tells the owning tree controller that the stored connections changed.
            this.controller.setChanged(true);
        }
    }

    /** Turns the fields of the container on or off for editing. */
    public void setEditable(Container container, boolean editable) {
        // Text components are tested first, then check boxes and combo boxes, because all of them
        // are Containers too. Only other containers are walked recursively, so the parts inside a
        // combo box are not reached.
        for (Component component : container.getComponents()) {
            if (component instanceof JTextComponent) {
                ((JTextComponent) component).setEditable(editable);
            } else if (component instanceof JCheckBox || component instanceof JComboBox) {
                component.setEnabled(editable);
            } else if (component instanceof Container) {
                this.setEditable((Container) component, editable);
            }
        }
    }

    /** True when the connection has no unsaved changes, or the user lets them go. */
    boolean confirmLeave() {
        // An unmodified connection has nothing to lose, so no question is asked.
        if (!this.modified) {
            return true;
        }
        int answer = JOptionPane.showConfirmDialog(this, "Leave without saving the changes?", this.getTitle(),
                JOptionPane.YES_NO_OPTION);
        // Discarding reloads the fields from the account. Any other answer, including closing the
        // dialog, keeps the window open with its edits.
        if (answer == JOptionPane.YES_OPTION) {
            this.showAccount();
            this.modified = false;
            return true;
        }
        return false;
    }

    /** Selects the node that was selected before. */
    void resetSelection() {
        // Does nothing until a node has been recorded in lastSelected.
        if (this.lastSelected != null) {
            this.nodeTree.setSelectionPath(new TreePath(this.lastSelected.getPath()));
        }
    }
}
