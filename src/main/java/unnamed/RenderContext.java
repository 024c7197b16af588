package unnamed;

import java.io.File;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/** What a tree view shows: the filter text, the expanded rows, the entries brought up to date. */
public class RenderContext {
    final ComponentHolder holder;
    String filterText = "";

    public RenderContext(ComponentHolder holder) {
        this.holder = holder;
    }

    public String getFilterText() {
        return this.filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
        this.holder.reload();
    }

    public void expandAll() {
        for (int row = 0; row < this.holder.tree.getRowCount(); row++) {
            this.holder.tree.expandRow(row);
        }
    }

    /** Redraws the entry of the file; the tree is read again when it has none. */
    public void updateEntry(String path) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.holder.tree.getModel().getRoot();
        Enumeration<TreeNode> nodes = root.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (path != null && node.getUserObject() instanceof DirInfo
                    && new File(path).getAbsolutePath().equals(((DirInfo) node.getUserObject()).getDirectory().getAbsolutePath())) {
                ((DirInfo) node.getUserObject()).setName(ComponentHolder.titleOf(new File(path)));
                this.holder.tree.getModel().nodeChanged(node);
                return;
            }
        }
        this.holder.reload();
    }
}
