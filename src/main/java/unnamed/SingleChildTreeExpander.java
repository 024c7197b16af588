/*
 * Expands the only child of a node as soon as that node is expanded. Expanding a child that is not
 * a leaf fires another expansion event, so a chain of single-child nodes opens down to the first
 * node with no child or several. The static helpers add, remove and detect the listener on a
 * JTree.
 */
package unnamed;

import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class SingleChildTreeExpander implements TreeExpansionListener {


    public void treeExpanded(TreeExpansionEvent e) {

        JTree tree = (JTree) e.getSource();
        TreePath path = e.getPath();

        Object node = path.getLastPathComponent();

        // a node with exactly one child expands that child as well
        if (tree.getModel().getChildCount(node) == 1) {
            Object nextNode = tree.getModel().getChild(node, 0);
            Object[] nodes = path.getPath();
            // Extends the expanded path by one slot holding the only child, e.g. [root, a] becomes
            // [root, a, onlyChild].
            Object[] newNodes = Arrays.copyOf(nodes, nodes.length + 1);
            newNodes[newNodes.length - 1] = nextNode;
            TreePath nextPath = new TreePath(newNodes);
            tree.expandPath(nextPath);
        }

    }


    public void treeCollapsed(TreeExpansionEvent e) {
    }

    public static SingleChildTreeExpander install(JTree tree) {
        // Removing first leaves at most one expander on the tree, so calling install again does
        // not stack listeners.
        uninstall(tree);
        SingleChildTreeExpander listener = new SingleChildTreeExpander();
        tree.addTreeExpansionListener(listener);
        return listener;
    }

    public static void uninstall(JTree tree) {
        for (TreeExpansionListener listener : tree.getTreeExpansionListeners()) {
            if (listener instanceof SingleChildTreeExpander) {
                tree.removeTreeExpansionListener(listener);
            }
        }
    }


    public static boolean isInstalled(JTree tree) {
        for (TreeExpansionListener listener : tree.getTreeExpansionListeners()) {
            if ((listener instanceof SingleChildTreeExpander)) {
                return true;
            }
        }
        return false;
    }

}
