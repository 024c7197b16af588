package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of a sorted tree; it shows its user object's text. */
public class TreeEntry extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;

    public TreeEntry(Object userObject) {
        super(userObject);
    }
}
