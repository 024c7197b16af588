package unnamed;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/** A tree whose selection is read as one tree node. */
public class NodeTree extends JTree {
    private static final long serialVersionUID = 1L;

    public NodeTree(TreeNode root) {
        super(root);
    }

    /** The last selected node, or null when nothing is selected. */
    public DefaultMutableTreeNode getSelectedNode() {
        return (DefaultMutableTreeNode) this.getLastSelectedPathComponent();
    }
}
