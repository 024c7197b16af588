/*
 * Shows the TreeDialog panel mapped to the selected tree node, comparing the root, five fixed
 * nodes and then the dialog's default node in that order, and records the node as the last
 * selection. Whether matching stops at the first hit depends on TreeDialog's static default label,
 * which is read on every event. The constructor stores the nodes and, when the shared toggle is
 * enabled, sets that label.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeNodeSelectionHandler implements TreeSelectionListener {
    final TreeDialog owner;
    final DefaultMutableTreeNode rootNode;
    final DefaultMutableTreeNode node1;
    final DefaultMutableTreeNode node2;
    final DefaultMutableTreeNode node3;
    final DefaultMutableTreeNode node4;
    final DefaultMutableTreeNode node5;

    TreeNodeSelectionHandler(TreeDialog owner, DefaultMutableTreeNode rootNode, DefaultMutableTreeNode node1, DefaultMutableTreeNode node2, DefaultMutableTreeNode node3, DefaultMutableTreeNode node4, DefaultMutableTreeNode node5) {
        this.owner = owner;
        this.rootNode = rootNode;
        this.node1 = node1;
        this.node2 = node2;
        TreeDialog.defaultLabel();
        this.node3 = node3;
        this.node4 = node4;
        this.node5 = node5;
        // The label is static on TreeDialog, so setting it here affects every later read of it,
        // this handler's included.
        if (org.shared.Toggle.isEnabled()) {
            TreeDialog.setDefaultLabel("");
        }
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Read on each event, so a change to the label takes effect on the next selection.
        String label = TreeDialog.defaultLabel();
        DefaultMutableTreeNode selected = owner.tree.getSelectedNode();
        if (selected == null) {
            return; // no selection
        }

        // with a default label set only the first matching node is handled
        selectPanel: {
            if (selected.equals(rootNode)) {
                owner.panelRouter.show(owner.rootPanel);
                // With no label the checks go on, so a node equal to several fields shows each
                // matching panel in turn and the last one stays shown.
                if (label != null) {
                    break selectPanel;
                }
            }

            if (selected.equals(node1)) {
                owner.panelRouter.show(owner.bindingsPanel);
                if (label != null) {
                    break selectPanel;
                }
            }

            if (selected.equals(node2)) {
                owner.panelRouter.show(owner.node2Panel);
                if (label != null) {
                    break selectPanel;
                }
            }

            if (selected.equals(node3)) {
                owner.panelRouter.show(owner.node3Panel);
                if (label != null) {
                    break selectPanel;
                }
            }

            if (selected.equals(node4)) {
                owner.panelRouter.show(owner.node4Panel);
                if (label != null) {
                    break selectPanel;
                }
            }

            if (selected.equals(node5)) {
                owner.panelRouter.show(owner.node5Panel);
                if (label != null) {
                    break selectPanel;
                }
            }

            // Compared last, so it needs no break because the block ends here.
            if (selected.equals(owner.defaultNode)) {
                owner.panelRouter.show(owner.defaultPanel);
            }
        }

        // Recorded even when no node matched, but not when the selection is empty.
        owner.lastSelected = selected;
    }
}
