/*
 * Gathers from the store's sorted notes every account whose file lies under the given folder,
 * shows them in a read-only table, and keeps those accounts in the same order as the rows so a row
 * index finds its account. The frame shows itself from its constructor, and its close listener
 * unlocks the tree controller once it closes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/** The connections of one folder and its sub-folders as a table; a double click opens one. */
public class ListingFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    final TreeController controller;
    final ArrayList<Account> accounts = new ArrayList<Account>();
    final JTable table;

    public ListingFrame(String path, TreeController controller, JDialog dialog, Account account, DefaultMutableTreeNode node) {
        this.controller = controller;
        // The tree node's text, else the folder's own name.
        this.setTitle(node != null && node.getUserObject() != null ? node.getUserObject().toString() : new File(path).getName());
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Name", "Kind", "Host", "Port", "User", "Opened" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // The trailing separator makes the prefix test match only files inside the folder, so for
        // folder /a/b a file under /a/bc is left out.
        String folder = new File(path).getAbsolutePath() + File.separator;
        DateFormat format = DateFormat.getDateTimeInstance();
        for (Account a : AppContext.getInstance().getStore().getNotesSorted()) {
            if (a.getFilePath() != null && new File(a.getFilePath()).getAbsolutePath().startsWith(folder)) {
                this.accounts.add(a);
                // Any type other than KIND_REMOTE shows as Terminal; an access time of 0 shows as
                // an empty cell.
                model.addRow(new Object[] { a.getName(), a.getType() == Account.KIND_REMOTE ? "Remote desktop" : "Terminal",
                        a.getHost(), a.getPort(), a.getUser(), a.getAccessedTime() == 0 ? "" : format.format(new Date(a.getAccessedTime())) });
            }
        }
        this.table = new JTable(model);
        this.table.addMouseListener(new ListingOpenListener(this));
        this.getContentPane().add(new JScrollPane(this.table), BorderLayout.CENTER);
        this.addWindowListener(new ListingCloseListener(this));
        this.setSize(600, 300);
        // Centred over the dialog while it is showing, else over the application's parent frame.
        this.setLocationRelativeTo(dialog != null && dialog.isShowing() ? dialog : AppContext.getInstance().getParentFrame());
        this.setVisible(true);
    }

    /** Opens the connection of the row in the main window. */
    void open(int row) {
        MainFrame main = AppContext.getInstance().getWindowManager().getMainWindow();
        // rowAtPoint gives -1 outside any row, which is ignored; the table has no sorter, so row
        // indexes still match the accounts list.
        if (row >= 0 && main != null) {
            main.openFile(new File(this.accounts.get(row).getFilePath()), false);
        }
    }
}
