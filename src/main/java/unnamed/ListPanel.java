/*
 * Keeps the full entry list in items and rebuilds the visible model from it whenever the entries,
 * filter or registration change. refill applies the filter and, when unregistered, the row limit,
 * then queues a layout refresh and a deferred init on the event thread. Picking an entry hides the
 * enclosing window and asks the main window to open that file, passing the state of the New tab
 * box.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

/**
 * A list of saved connections (paths under the notes folder); selecting one opens it in the main
 * window. An unregistered user gets the trial's share of it (Limits.maxRows entries).
 */
public class ListPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final DefaultListModel<String> listModel = new DefaultListModel<String>();
    final JList<String> list = new JList<String>(this.listModel);
    final JCheckBox checkBox = new JCheckBox("New tab");
    final ArrayList<String> items = new ArrayList<String>();
    /**
     * Kept trimmed and lower-case; the empty string matches every entry.
     */
    String filter = "";
    boolean selectingItem;
    boolean registered;

    public ListPanel() {
        super(new BorderLayout());
        this.setBorder(BorderFactory.createLineBorder(Icons.PANEL_BACKGROUND));
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.list.addListSelectionListener(new ListItemSelectionListener(this, this.checkBox));
        this.add(new JScrollPane(this.list), BorderLayout.CENTER);
        this.add(this.checkBox, BorderLayout.SOUTH);
    }

    /** The saved connection files under the notes folder, as paths relative to it. */
    public static ArrayList<String> savedEntries() {
        ArrayList<String> entries = new ArrayList<String>();
        // A missing or non-directory notes folder gives an empty list rather than an error.
        File root = new File(AppConfig.notesPath);
        if (!root.isDirectory()) {
            return entries;
        }
        // Every file at any depth is listed, with no extension filter, then sorted as strings, so
        // "work/db.json" comes before "x.json".
        for (File file : FileUtils.listFiles(root, null, true)) {
            entries.add(root.toPath().relativize(file.toPath()).toString());
        }
        Collections.sort(entries);
        return entries;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        this.refill();
    }

    public void setFilter(String filter) {
        // Case is ignored by lower-casing both the filter and each entry; the filter's outer
        // spaces are dropped.
        this.filter = filter.trim().toLowerCase();
        this.refill();
    }

    void refill() {
        this.listModel.clear();
        for (String item : this.items) {
            // The check counts rows already shown, so an unregistered user sees at most
            // Limits.maxRows matches (5 by default), the first ones in items order, and the loop
            // stops once that many are in.
            if (!this.registered && this.listModel.size() >= Limits.maxRows) {
                break;
            }
            if (item.toLowerCase().contains(this.filter)) {
                this.listModel.addElement(item);
            }
        }
        DeferredTasks.add(new LayoutRefresher(this));
        SwingUtilities.invokeLater(new DeferredInitRunner(this));
    }

    /** Opens the picked connection in the main window and closes the list's popup. */
    public void loadItem(String item) {
        this.selectingItem = false;
        this.list.clearSelection();
        Window window = SwingUtilities.getWindowAncestor(this);
        // The window holding the list, such as its popup, is hidden, not disposed, so it can be
        // shown again.
        if (window != null) {
            window.setVisible(false);
        }
        MainFrame frame = AppContext.getInstance().getWindows().getMainWindow();
        if (frame != null) {
            frame.openFile(new File(AppConfig.notesPath, item), this.checkBox.isSelected());
        }
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
        this.refill();
    }
}
