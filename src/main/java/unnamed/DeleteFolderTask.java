/*
 * Deletes a remote folder with everything under it while a progress dialog is shown: it gathers
 * the folder's contents into the supplied list, adds the folder itself, deletes the whole list
 * through the client, then removes each deleted path from the tree. A failure at any step skips
 * the rest, is printed, and is shown in a message dialog over the given parent component.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

class DeleteFolderTask implements Runnable {
    final FileBrowserPanel owner;
    final RemoteFileClient store;
    final String name;
    final ArrayList items;
    final ProgressDialog dialog;
    final DirInfo source;
    final boolean reselect;
    final Component parent;
    /**
     * Null until something throws; then holds the prefixed exception text that the dialog shows.
     */
    String error;
    private final static String errorPrefix;

    DeleteFolderTask(FileBrowserPanel owner, RemoteFileClient store, String name,
            ArrayList items, ProgressDialog dialog, DirInfo source,
            boolean reselect, Component parent) {
        this.owner = owner;
        this.store = store;
        this.name = name;
        this.items = items;
        this.dialog = dialog;
        this.source = source;
        this.reselect = reselect;
        this.parent = parent;
        this.error = null;
    }

    public void run() {
        String[] q = FileBrowserPanel.getStringPool();
        try {
            store.collectRecursive(name, items, dialog, true);
            // The folder itself is appended after its collected contents, as a directory entry
            // with zero size and the source folder's permissions.
            items.add(new FileEntry(name, 0L, source.getPermissions(), true));
            store.deleteFiles(items, dialog);
            for (Iterator it = items.iterator(); it.hasNext();) {
                FileEntry t = (FileEntry) it.next();
                try {
                    owner.tree.removePath(t.getPath());
                    // When set, each removed path, once resolved, also gets a false, false state
                    // in the panel.
                    if (reselect) {
                        owner.setNodeState(AppUtils.resolve(t.getPath()), false,
                                false);
                    }
                } catch (Exception e2) {
                    throw e2;
                }
                if (q == null) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            error = errorPrefix + ex;
        }
        if (error != null) {
            JOptionPane.showMessageDialog(parent, error);
            if (q != null) {
                return;
            }
        }
        dialog.setVisible(false);
    }

    // decodes the obfuscated error prefix
    static {
        char[] chars = "".toCharArray();

        int index = 0;
        if (chars.length > 0) do {
            chars[index] = ((char) (chars[index] ^ (76 ^ ((index % 7 == 0) ? 'c'
                    : ((index % 7 == 1) ? 'e' : ((index % 7 == 2) ? 'R'
                            : ((index % 7 == 3) ? '\027' : ((index % 7 == 4) ? '\024'
                                    : ((index % 7 == 5) ? '.' : '6')))))))));
            index++;
        } while (index < chars.length);

        errorPrefix = new String(chars).intern();
    }
}
