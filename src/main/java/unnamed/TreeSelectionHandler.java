/*
 * Shows the EditorFrame panel of the selected node, then asks the frame whether leaving is allowed
 * and either records the node as last selected or resets the selection. Nodes are compared in a
 * fixed order: root, second, the frame's source and target nodes, then the third. Whether
 * comparing stops at the first match and whether a refused leave still records the node both
 * depend on whether ToggleRegistry returns null.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Handles tree node selection.
 * Switches the shown panel to the one of the selected node.
 */
class TreeSelectionHandler implements TreeSelectionListener {

    final EditorFrame treeOwner;
    final DefaultMutableTreeNode rootNode;
    final FormPanel rootOwner;
    final DefaultMutableTreeNode secondNode;
    final TreeNodeRef secondOwner;
    final DefaultMutableTreeNode thirdNode;

    TreeSelectionHandler(EditorFrame editor, DefaultMutableTreeNode rootNode, FormPanel rootOwner, DefaultMutableTreeNode secondNode, TreeNodeRef secondOwner, DefaultMutableTreeNode thirdNode) {
        this.treeOwner = editor;
        this.rootNode = rootNode;
        this.rootOwner = rootOwner;
        this.secondNode = secondNode;
        this.secondOwner = secondOwner;
        this.thirdNode = thirdNode;
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        org.shared.Toggle[] deps = ToggleRegistry.all();

        // Stamped before the null check, so even an empty selection updates the edit time.
        treeOwner.lastEdit = System.currentTimeMillis();
        DefaultMutableTreeNode node = treeOwner.nodeTree.getSelectedNode();

        if (node == null) {
            return; // no selection
        }

        // without registered toggles only the first matching node is handled
        selectPanel: {
            if (node.equals(rootNode)) {
                treeOwner.panelRouter.show(rootOwner);
                if (deps == null) {
                    break selectPanel;
                }
            }

            if (node.equals(secondNode)) {
                treeOwner.panelRouter.show(secondOwner);
                if (deps == null) {
                    break selectPanel;
                }
            }

            if (node.equals(treeOwner.sourceNode)) {
                treeOwner.panelRouter.show(treeOwner.sourcePanel);
                if (deps == null) {
                    break selectPanel;
                }
            }

            if (node.equals(treeOwner.targetNode)) {
                treeOwner.panelRouter.show(treeOwner.targetPanel);
                if (deps == null) {
                    break selectPanel;
                }
            }

            if (node.equals(thirdNode)) {
                treeOwner.panelRouter.show(treeOwner.thirdPanel);
            }
        }

        // The panel has already been switched when this is asked.
        boolean accept = treeOwner.confirmLeave();
        TreePath path = event.getOldLeadSelectionPath(); // redundant

        if (!accept) {
            // A refused change back to the last node returns without resetting or recording
            // anything.
            if (node.equals(treeOwner.lastSelected)) {
                return; // already selected
            }

            treeOwner.resetSelection(); // prevent switch
            // With toggles registered, a refused switch still falls through and records the node.
            if (deps == null) {
                return;
            }
        }

        treeOwner.lastSelected = node;
    }
}
