/*
 * Checks that expanding a tree node keeps expanding downward while each node has exactly one
 * child, and stops at the first node with more.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.Test;

class SingleChildTreeExpanderTest {
    @Test
    void expandsDownTheOnlyChildren() {
        // Shape: root → a → b, where b has children c and d and c has child e. Expansion passes
        // through a, which has one child, expands b, and leaves c collapsed because b has two
        // children.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
        DefaultMutableTreeNode c = new DefaultMutableTreeNode("c");
        root.add(a);
        a.add(b);
        b.add(c);
        b.add(new DefaultMutableTreeNode("d"));
        c.add(new DefaultMutableTreeNode("e"));
        JTree tree = new JTree(root);
        tree.collapsePath(new TreePath(root));
        SingleChildTreeExpander.install(tree);
        // Installing twice must add only one listener. The count is taken relative to a fresh
        // JTree, so the tree's default listeners are not counted.
        SingleChildTreeExpander.install(tree);
        assertTrue(SingleChildTreeExpander.isInstalled(tree));
        assertEquals(1, tree.getTreeExpansionListeners().length - new JTree().getTreeExpansionListeners().length);

        tree.expandPath(new TreePath(root));
        assertTrue(tree.isExpanded(new TreePath(b.getPath())));
        assertFalse(tree.isExpanded(new TreePath(c.getPath())));
    }
}
