/*
 * A JTree over a DefaultTreeModel built from the given root, with helpers to read the selected
 * node, select the top row and insert a folder node.
 */
package unnamed;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** A tree of folders and connections over a DefaultTreeModel. */
public class NoteTree extends JTree {
    private static final long serialVersionUID = 1L;

    public NoteTree(DefaultMutableTreeNode root) {
        super(new DefaultTreeModel(root));
    }

    @Override
    public DefaultTreeModel getModel() {
        // The constructor installs a DefaultTreeModel, so the cast holds while that model stays in
        // place.
        return (DefaultTreeModel) super.getModel();
    }

    public DefaultMutableTreeNode getSelectedNode() {
        TreePath path = this.getSelectionPath();
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    public void selectRoot() {
        this.setSelectionRow(0);
    }

    /** Puts a folder node for the path under the selected node, at the index. */
    public void addNode(String path, int index) {
        // With no selection the new folder goes under the root.
        DefaultMutableTreeNode parent = this.getSelectedNode();
        if (parent == null) {
            parent = (DefaultMutableTreeNode) this.getModel().getRoot();
        }
        DirInfo info = new DirInfo();
        info.setPath(path);
        info.setName(new File(path).getName());
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(info);
        // The index is clamped to the child count: index 5 under a parent with 2 children inserts
        // at 2, the end; the model then tells its listeners.
        this.getModel().insertNodeInto(node, parent, Math.min(index, parent.getChildCount()));
        this.scrollPathToVisible(new TreePath(node.getPath()));
    }
}
