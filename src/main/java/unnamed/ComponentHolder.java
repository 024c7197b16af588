/*
 * Rebuilds the tree model from the notes folder on disk each time reload runs. fill walks the
 * folder and matches each file against the store to find its connection. addAccounts sorts the
 * connections found with the comparator for the current view mode and adds them as leaves. In list
 * form, sub-folders add no nodes and every connection collects under the root; in tree form each
 * sub-folder becomes a node holding its own sorted connections.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A view of the connections folder: the folder tree (browse view) or the connections whose name or
 * host holds the filter text (search view). The view mode orders the connections by name, date or
 * recency (modes 1-3 as a tree, 4-6 as one list).
 */
public class ComponentHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    final ConnectionTreePanel browserPanel;
    final boolean searchMode;
    final RenderContext renderContext;
    final NoteTree tree;
    final NoteTree content;

    public ComponentHolder(ConnectionTreePanel browserPanel, boolean searchMode) {
        super(new BorderLayout());
        this.browserPanel = browserPanel;
        this.searchMode = searchMode;
        this.renderContext = new RenderContext(this);
        this.tree = new NoteTree(new DefaultMutableTreeNode());
        // content is the same object as tree, so both fields reach one component.
        this.content = this.tree;
        this.tree.addMouseListener(new TreeOpenListener(this));
        // A 4-pixel strip at the top that fades from light grey to white.
        GradientFillPanel shade = new GradientFillPanel(this, browserPanel, this.renderContext,
                new GradientPaint(0, 0, new Color(225, 225, 225), 0, 4, Color.white));
        shade.setPreferredSize(new Dimension(0, 4));
        this.add(shade, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(this.tree);
        scroll.setBorder(null);
        this.add(scroll, BorderLayout.CENTER);
        // The folder is read once during construction, before the panel is shown.
        this.reload();
    }

    public RenderContext getRenderContext() {
        return this.renderContext;
    }

    public void applySettings(TitledSettings settings) {
        // Status and opened changes leave the listing as it is; every other settings type rebuilds
        // it from disk.
        if (settings.getType() != TitledSettings.TYPE_STATUS && settings.getType() != TitledSettings.TYPE_OPENED) {
            this.reload();
        }
    }

    static String titleOf(File file) {
        // A file the store knows as a connection takes its name; otherwise a folder known by its
        // file name takes the folder's name; otherwise the plain file name is used.
        Account account = AppContext.getInstance().getStore().getNoteByPath(file.getAbsolutePath());
        if (account != null) {
            return account.getName();
        }
        Notebook folder = AppContext.getInstance().getStore().getFolder(file.getName());
        return folder != null ? folder.getName() : file.getName();
    }

    /** Reads the folder again into the tree. */
    public void reload() {
        File root = new File(AppConfig.notesPath);
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(entry(new DirInfo(), root, root.getName()));
        int mode = AppContext.getInstance().getResources().getViewMode();
        // The search view is always a flat list; the browse view is flat only for modes above
        // VIEW_MODE_3.
        boolean list = this.searchMode || mode > Resources.VIEW_MODE_3;
        ArrayList<Account> accounts = new ArrayList<Account>();
        this.fill(rootNode, root, list, accounts);
        // Connections are added after fill, so the root's leaves follow any folder nodes.
        this.addAccounts(rootNode, accounts, this.comparator(mode));
        this.tree.getModel().setRoot(rootNode);
        // Expanding row 0 shows the root's children without the user having to open it.
        this.tree.expandRow(0);
    }

    private Comparator<Account> comparator(int mode) {
        NoteManager store = AppContext.getInstance().getStore();
        // Modes 2 and 5 sort by date and modes 3 and 6 by recency; any other value, including 1
        // and 4, sorts by name.
        if (mode == Resources.VIEW_MODE_2 || mode == Resources.VIEW_MODE_5) {
            return new ByDateComparator(store);
        }
        if (mode == Resources.VIEW_MODE_3 || mode == Resources.VIEW_MODE_6) {
            return new ByRecentComparator(store);
        }
        return new ByNameComparator(store);
    }

    private static DirInfo entry(DirInfo info, File file, String name) {
        info.setPath(file.getAbsolutePath());
        info.setName(name);
        return info;
    }

    private void addAccounts(DefaultMutableTreeNode node, ArrayList<Account> accounts, Comparator<Account> order) {
        Collections.sort(accounts, order);
        for (Account account : accounts) {
            // Leaves are made with allowsChildren false and carry the connection's file path and
            // name.
            node.add(new DefaultMutableTreeNode(entry(new DirItem(), new File(account.getFilePath()), account.getName()), false));
        }
    }

    /** Adds the folder's sub-folders as nodes (or, in a list, their connections to the list's). */
    private void fill(DefaultMutableTreeNode node, File folder, boolean list, ArrayList<Account> found) {
        File[] files = folder.listFiles();
        // listFiles returns null for a path that is not a readable directory; the node is then
        // left empty.
        if (files == null) {
            return;
        }
        // Sorting by path puts sibling folder nodes in file-name order.
        Arrays.sort(files);
        NoteManager store = AppContext.getInstance().getStore();
        ArrayList<Account> accounts = found;
        // Lowercased on both sides for a case-insensitive match; it is applied only in the search
        // view.
        String filter = this.renderContext.getFilterText().toLowerCase();
        for (File file : files) {
            if (file.isDirectory()) {
                if (list) {
                    // In list form the same node and list are passed down, which flattens every
                    // sub-folder into one result.
                    this.fill(node, file, list, found);
                } else {
                    DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry(new DirInfo(), file, titleOf(file)));
                    node.add(child);
                    ArrayList<Account> inside = new ArrayList<Account>();
                    this.fill(child, file, list, inside);
                    // In tree form each sub-folder's connections are sorted on their own and added
                    // under that folder's node after its own sub-folders.
                    this.addAccounts(child, inside, this.comparator(AppContext.getInstance().getResources().getViewMode()));
                }
            } else {
                Account account = store.getNoteByPath(file.getAbsolutePath());
                // In search view a filter of "web" keeps a connection named "Prod Web" or one
                // whose host contains "web".
                if (account != null && (!this.searchMode || account.getName().toLowerCase().contains(filter)
                        || account.getHost().toLowerCase().contains(filter))) {
                    accounts.add(account);
                }
            }
        }
    }

    /** Opens the selected connection in the main window. */
    public void openSelected() {
        DefaultMutableTreeNode node = this.tree.getSelectedNode();
        MainFrame frame = AppContext.getInstance().getWindowManager().getMainWindow();
        // Only connection leaves open; a folder node, no selection or no main window does nothing.
        if (node != null && node.getUserObject() instanceof DirItem && frame != null) {
            frame.openFile(((DirItem) node.getUserObject()).getFile(), false);
        }
    }
}
