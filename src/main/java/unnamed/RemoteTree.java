/*
 * Shows remote folders as a tree whose nodes hold DirInfo values. Folder nodes are tracked by
 * normalized path in nodes, so update can put a fresh listing under the right node. Every listed
 * folder and file is recorded by its raw path in itemMap. Selecting a node asks the owning browser
 * to open that path, and errors go to its status label.
 */
package unnamed;

import java.util.HashMap;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** The remote folder tree of a file browser; opening a folder lists it. */
public class RemoteTree extends JTree implements TreeSelectionListener {
    private static final long serialVersionUID = 1L;

    final FileBrowserPanel owner;
    final RemoteFileClient client;
    /**
     * Folders and files from every listing applied so far, keyed by the path exactly as listed.
     */
    final HashMap<String, Object> itemMap = new HashMap<String, Object>();
    /**
     * Folder nodes keyed by key(path), so "/a/b" and "/a/b/" find the same node.
     */
    final HashMap<String, DefaultMutableTreeNode> nodes = new HashMap<String, DefaultMutableTreeNode>();
    final DefaultTreeModel treeModel;

    public RemoteTree(FileBrowserPanel owner, RemoteFileClient client, DirInfo root) {
        this.owner = owner;
        this.client = client;
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(root);
        this.treeModel = new DefaultTreeModel(rootNode);
        setModel(this.treeModel);
        // The root must be registered before update, which ignores paths with no node.
        this.nodes.put(key(root.getPath()), rootNode);
        update(root.getPath(), root);
        addTreeSelectionListener(this);
    }

    static String key(String path) {
        // Drops one trailing slash except on "/": "/home/user/" becomes "/home/user", and "/"
        // stays "/".
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    public RemoteFileClient getClient() {
        return this.client;
    }

    public HashMap<String, Object> getItemMap() {
        return this.itemMap;
    }

    /** Puts a folder's listing under its node. */
    public void update(String path, DirInfo info) {
        // A path never seen as a folder has no node, and its listing is ignored.
        DefaultMutableTreeNode node = this.nodes.get(key(path));
        if (node == null) {
            return;
        }
        // The old children are cleared so entries gone from the new listing leave the tree.
        node.removeAllChildren();
        for (DirInfo dir : info.getDirectories()) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(dir);
            node.add(child);
            this.nodes.put(key(dir.getPath()), child);
            this.itemMap.put(dir.getPath(), dir);
        }
        for (DirItem file : info.getFiles()) {
            this.itemMap.put(file.getPath(), file);
        }
        // Tells the model the subtree was replaced so the view redraws it.
        this.treeModel.nodeStructureChanged(node);
    }

    public void removePath(String path) {
        this.itemMap.remove(path);
        // itemMap is keyed by the raw path and nodes by the normalized one, so each uses its own
        // form.
        DefaultMutableTreeNode node = this.nodes.remove(key(path));
        if (node != null && node.getParent() != null) {
            this.treeModel.removeNodeFromParent(node);
        }
    }

    public void valueChanged(TreeSelectionEvent e) {
        TreePath selected = e.getNewLeadSelectionPath();
        if (selected == null) {
            return;
        }
        // Every node here holds a DirInfo, since the root and each child are built from one.
        DirInfo info = (DirInfo) ((DefaultMutableTreeNode) selected.getLastPathComponent()).getUserObject();
        try {
            this.owner.setNodeState(info.getPath(), true, false);
        } catch (Exception ex) {
            // String.valueOf turns a null message into "null" instead of failing.
            this.owner.statusLabel.setText(String.valueOf(ex.getMessage()));
        }
    }
}
