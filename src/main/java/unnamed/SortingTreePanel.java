package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** A tree of entries whose children stay sorted by their text, ignoring case. */
public class SortingTreePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    final DefaultTreeModel model;
    final JTree tree;

    public SortingTreePanel(TreeEntry root) {
        super(new BorderLayout());
        this.model = new DefaultTreeModel(root);
        this.tree = new JTree(this.model);
        this.add(new JScrollPane(this.tree), BorderLayout.CENTER);
    }

    /** Puts the children of the node back in order after one of them changed, and shows them so. */
    public void updateSortingAndFiltering(TreeEntry parent) {
        if (parent == null) {
            return;
        }
        ArrayList<TreeEntry> children = new ArrayList<TreeEntry>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            children.add((TreeEntry) parent.getChildAt(i));
        }
        Collections.sort(children, new TreeEntryOrder());
        parent.removeAllChildren();
        for (TreeEntry child : children) {
            parent.add(child);
        }
        this.model.nodeStructureChanged(parent);
    }
}
