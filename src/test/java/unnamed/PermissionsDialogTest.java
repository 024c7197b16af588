/*
 * Serves a temporary directory through a test SSH server and browses it with a RemoteFileClient.
 * It opens PermissionsDialog first for a file, then for a folder. Check box changes applied on the
 * event thread must show up as the POSIX permissions on disk.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermissionsDialogTest {
    @TempDir
    Path root;

    /**
     * The dialog is built through invokeLater, so the test thread polls every 100 ms, for up to
     * 100 rounds, about ten seconds, for a showing PermissionsDialog.
     */
    static PermissionsDialog open(FileBrowserPanel panel, Object item) throws Exception {
        ArrayList<Object> items = new ArrayList<Object>();
        items.add(item);
        SwingUtilities.invokeLater(() -> new PermissionsDialog(panel, items, null));
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof PermissionsDialog && w.isShowing()) {
                    return (PermissionsDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    void changesPermissionsOfFileAndFolder() throws Exception {
        Files.write(this.root.resolve("f.txt"), new byte[1]);
        // Known starting modes, rw-r--r-- for the file and rwxr-xr-x for the folder, make the
        // expected results exact.
        Files.setPosixFilePermissions(this.root.resolve("f.txt"), PosixFilePermissions.fromString("rw-r--r--"));
        Files.createDirectory(this.root.resolve("d"));
        Files.setPosixFilePermissions(this.root.resolve("d"), PosixFilePermissions.fromString("rwxr-xr-x"));
        try (TestSshServer server = new TestSshServer(this.root)) {
            RemoteFileClient client = new RemoteFileClient(server.account(), null, RemoteFileClient.modeRemote);
            FileBrowserPanel panel = new FileBrowserPanel();
            panel.open(client);
            PermissionsDialog dialog = open(panel, client.getFileInfo("/f.txt"));
            SwingUtilities.invokeAndWait(() -> {
                // Ticking these two options moves the file from rw-r--r-- to rwxr--rw-, adding
                // owner execute and others write.
                dialog.optionC.setSelected(true);
                dialog.optionH.setSelected(true);
                dialog.applyChanges();
            });
            assertEquals("rwxr--rw-", PosixFilePermissions.toString(Files.getPosixFilePermissions(this.root.resolve("f.txt"))));

            PermissionsDialog folderDialog = open(panel, client.getDirInfo("/d"));
            SwingUtilities.invokeAndWait(() -> {
                // Ticking optionE with enableCheck moves the folder from rwxr-xr-x to rwxrwxr-x,
                // adding group write.
                folderDialog.optionE.setSelected(true);
                folderDialog.enableCheck.setSelected(true);
                folderDialog.applyChanges();
            });
            assertEquals("rwxrwxr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(this.root.resolve("d"))));
            // The client is closed first; the server closes when the try block ends.
            client.close();
        }
    }
}
