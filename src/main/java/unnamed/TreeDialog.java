/*
 * Builds a modal settings window with a category tree on the left, a page area on the right and a
 * Close button below. Choosing a node is handled by TreeNodeSelectionHandler, which is given the
 * tree's two nodes. The key bindings page is built once, when the dialog is created, from the
 * bindings AppContext holds at that moment.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/** The settings dialog: a tree of categories, and the page of the category picked in it. */
public class TreeDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /** Flow flag read by the selection handler; it takes its normal path while this is not null. */
    private static String defaultLabel = "";

    final NoteTree tree;
    /**
     * Holds the page area; the pages below are given to it to show.
     */
    final PanelRouter panelRouter = new PanelRouter();
    final JPanel rootPanel = new OptionsPanel();
    /**
     * Field initializers run before the constructor body, so this table is filled from the current
     * bindings before the tree is built.
     */
    final JPanel bindingsPanel = createBindingsPanel();
    JPanel node2Panel;
    JPanel node3Panel;
    JPanel node4Panel;
    JPanel node5Panel;
    JPanel defaultPanel;
    DefaultMutableTreeNode defaultNode;
    DefaultMutableTreeNode lastSelected;

    public TreeDialog(Window owner) {
        // Application-modal: the other windows of the program take no input while this dialog is
        // open.
        super(owner, "Settings", ModalityType.APPLICATION_MODAL);
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Options");
        DefaultMutableTreeNode bindingsNode = new DefaultMutableTreeNode("Key bindings");
        rootNode.add(bindingsNode);
        this.tree = new NoteTree(rootNode);
        // The listener is added before row 0 is selected below, so that selection reaches it.
        this.tree.addTreeSelectionListener(new TreeNodeSelectionHandler(this, rootNode, bindingsNode, null, null, null, null));
        // The bindings page is put in place before any node is selected.
        this.panelRouter.show(this.bindingsPanel);
        // Row 0 is the root node, "Options".
        this.tree.setSelectionRow(0);
        JScrollPane treePane = new JScrollPane(this.tree);
        treePane.setPreferredSize(new Dimension(160, 260));

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new CloseAction(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        // Enter pressed anywhere in the focused dialog goes to this listener, whichever component
        // has the focus.
        this.getRootPane().registerKeyboardAction(new NoOpActionListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.getContentPane().add(treePane, BorderLayout.WEST);
        this.getContentPane().add(this.panelRouter, BorderLayout.CENTER);
        this.getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack must come first, so the dialog's size is known when it is centred on its owner.
        this.pack();
        this.setLocationRelativeTo(owner);
    }

    /** The key bindings page: one row a binding, its name and its keys. */
    private static JPanel createBindingsPanel() {
        DefaultTableModel model = new DefaultTableModel(new Object[] {"Action", "Keys"}, 0);
        // Each binding fills both columns of its row, and the cell renderer draws each column from
        // the same object.
        for (KeyBinding binding : AppContext.getInstance().getResources().getBindings()) {
            model.addRow(new Object[] {binding, binding});
        }
        JTable table = new JTable(model);
        table.setDefaultRenderer(Object.class, new ShortcutCellRenderer());
        // With the Object editor removed, these Object-typed columns have no editor, so cells
        // can't be edited in place.
        table.setDefaultEditor(Object.class, null);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(380, 260));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scrollPane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Static, so its value is shared by every dialog of this class.
     */
    static String defaultLabel() {
        return defaultLabel;
    }

    static void setDefaultLabel(String label) {
        defaultLabel = label;
    }
}
