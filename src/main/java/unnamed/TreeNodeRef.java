package unnamed;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/** The page an editor shows for one node of its category tree. */
public class TreeNodeRef extends JPanel {
    private static final long serialVersionUID = 1L;

    final DefaultMutableTreeNode node;

    public TreeNodeRef(DefaultMutableTreeNode node) {
        this.node = node;
    }
}
