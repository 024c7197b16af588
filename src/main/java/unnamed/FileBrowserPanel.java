/*
 * Runs the remote file browser shown in a host tab. initializeWith builds a RemoteFileClient for
 * the panel's account and hands it to open. open lists the starting folder, builds the RemoteTree,
 * and queues the selection refresh and the split-pane layout on the event thread. Each toolbar
 * button gets a BrowserAction holding its action code. run carries out those codes against the
 * table's current folder and selected row, then reloads the listing through setNodeState.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/** The remote file browser of a host tab: the folder tree, the file table and the actions on them. */
public class FileBrowserPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Returned by getConnection until an open client has a store.
     */
    final Connection connection = new Connection(null);
    final JToolBar actionBar = new JToolBar();
    final JLabel statusLabel = new JLabel(" ");
    RemoteTree tree;
    /**
     * Created along with the panel; the tree is made only once open has a client.
     */
    FileTable table = new FileTable();
    RemoteFileClient client;

    public FileBrowserPanel() {
        setLayout(new BorderLayout());
        this.actionBar.setFloatable(false);
        addAction("Refresh", BrowserAction.REFRESH);
        addAction("Download", BrowserAction.DOWNLOAD);
        addAction("New folder", BrowserAction.MKDIR);
        addAction("Rename", BrowserAction.RENAME);
        addAction("Delete", BrowserAction.DELETE);
        addAction("Permissions", BrowserAction.CHMOD);
        add(this.actionBar, BorderLayout.NORTH);
        add(this.statusLabel, BorderLayout.SOUTH);
    }

    void addAction(String text, int action) {
        JButton button = new JButton(text);
        button.addActionListener(new BrowserAction(this, action));
        this.actionBar.add(button);
    }

    /** Connects the panel to a session's files (its own SSH session when the session is null) and lists the root. */
    public static void initializeWith(FileBrowserPanel panel, SshSession session) throws Exception {
        // A given session is passed to the client with modeLocal; with none, the client is made in
        // modeRemote without a session. The account is read here, so setAccount must be called
        // first.
        RemoteFileClient client = session != null
                ? new RemoteFileClient(panel.account, session, RemoteFileClient.modeLocal)
                : new RemoteFileClient(panel.account, null, RemoteFileClient.modeRemote);
        client.setListener(panel);
        // Connects before open, because open lists the working directory right away.
        client.ensureConnected();
        panel.open(client);
    }

    Account account;

    public void setAccount(Account account) {
        this.account = account;
    }

    public void open(RemoteFileClient client) throws Exception {
        this.client = client;
        // The starting folder is the client's working directory, and its listing is renamed to
        // that full path.
        String root = client.getWorkingDirectory();
        DirInfo rootInfo = client.listDirectory(folder(root));
        rootInfo.setName(root);
        this.tree = new RemoteTree(this, client, rootInfo);
        // Both tasks are queued on the event thread in this order, so the selection refresh comes
        // ahead of adding the split pane.
        SwingUtilities.invokeLater(new RefreshSelectionTask(this, rootInfo, null));
        SwingUtilities.invokeLater(new PanelLayoutTask(this));
    }

    void layoutViews() {
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(this.tree),
                new JScrollPane(this.table));
        // The folder tree starts 220 pixels wide.
        split.setDividerLocation(220);
        add(split, BorderLayout.CENTER);
        revalidate();
    }

    /** A folder path as RemoteFileClient joins names onto it. */
    static String folder(String path) {
        // Adds a trailing slash when it is missing, so joining is plain concatenation: "/home/a"
        // and "/home/a/" both become "/home/a/", and adding "x" gives "/home/a/x".
        return path.endsWith("/") ? path : path + "/";
    }

    public JToolBar getActionBar() {
        return this.actionBar;
    }

    public RemoteTree getTree() {
        return this.tree;
    }

    public RemoteFileClient getPrimaryStore() {
        return this.client;
    }

    public Connection getConnection() {
        // The open client's store when there is one, otherwise the panel's own Connection made
        // with null.
        return this.client != null && this.client.store != null ? this.client.store : this.connection;
    }

    /** Flow flag left by an obfuscator; callers take their normal path while it is non-null. */
    public static String[] getStringPool() {
        return new String[0];
    }

    /** Shows a folder's listing and selects its node. */
    public void setNodeState(String path, boolean expand, boolean scroll) throws Exception {
        // Lists the folder again, updates the tree at that path and queues a selection refresh.
        DirInfo info = this.client.listDirectory(folder(path));
        this.tree.update(path, info);
        SwingUtilities.invokeLater(new RefreshSelectionTask(this, info, null));
    }

    public void setTransferStatus(Item item, String status) {
        // Puts the item's string form followed by the status on the bottom label.
        this.statusLabel.setText(item + " " + status);
    }

    DirInfo currentFolder() {
        return this.table.getFileModel().getDirectory();
    }

    void run(int action) throws Exception {
        // Refresh and new folder work on the current folder alone. Every other action needs a
        // selected row and quietly does nothing without one.
        DirInfo folder = currentFolder();
        DirInfo selected = this.table.getSelectedItem();
        if (action == BrowserAction.REFRESH) {
            setNodeState(folder.getPath(), false, false);
        } else if (action == BrowserAction.MKDIR) {
            String name = JOptionPane.showInputDialog(this, "");
            // A cancelled or empty name creates nothing.
            if (name != null && !name.isEmpty()) {
                this.client.createDirectory(folder(folder.getPath()) + name);
                setNodeState(folder.getPath(), false, false);
            }
        } else if (selected == null) {
            return;
        } else if (action == BrowserAction.DOWNLOAD && selected instanceof DirItem) {
            this.client.downloadFile(selected.getPath());
            // The status line shows the item's name with the download folder.
            setTransferStatus(new Item(selected.getName()), AppConfig.downloadDir);
        } else if (action == BrowserAction.RENAME) {
            String name = JOptionPane.showInputDialog(this, "", selected.getName());
            if (name != null && !name.isEmpty()) {
                // The renamed item stays in the current folder; only its name changes.
                this.client.rename(selected.getPath(), folder(folder.getPath()) + name);
                setNodeState(folder.getPath(), false, false);
            }
        } else if (action == BrowserAction.DELETE && selected instanceof DirItem) {
            // A DirItem selection is deleted on this thread, and the listing is reloaded at once.
            new DeleteFileTask(this, (DirItem) selected).run();
            setNodeState(folder.getPath(), false, false);
        } else if (action == BrowserAction.DELETE) {
            // Any other selection is deleted by DeleteFolderTask on the shared scheduler while a
            // progress dialog shows. The task gets the path with a trailing slash and an empty
            // FileEntry list.
            ProgressDialog dialog = new ProgressDialog(SwingUtilities.getWindowAncestor(this));
            AppContext.scheduler.submit(new DeleteFolderTask(this, this.client, folder(selected.getPath()),
                    new ArrayList<FileEntry>(), dialog, selected, true, this));
            dialog.setVisible(true);
        } else if (action == BrowserAction.CHMOD) {
            // The permissions dialog takes a list, here holding only the selected item; the
            // listing is reloaded once its constructor returns.
            ArrayList<Object> items = new ArrayList<Object>();
            items.add(selected);
            new PermissionsDialog(this, items, SwingUtilities.getWindowAncestor(this));
            setNodeState(folder.getPath(), false, false);
        }
    }
}
