/*
 * Runs a RemoteFileClient against an embedded SSH test server whose file tree is a fresh temporary
 * folder. It checks listing, download, folder creation, rename and deletion by comparing the
 * client's results with the local files underneath. Setup builds a new tree, server and client for
 * each test, and teardown closes the client before the server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RemoteFileClientTest {
    /**
     * Root of the tree the server exposes. JUnit gives each test a new empty folder.
     */
    @TempDir
    Path root;
    @TempDir
    Path downloads;
    TestSshServer server;
    RemoteFileClient client;

    @BeforeEach
    void start() throws Exception {
        // Files and folders are created in reverse name order, while the listing test expects
        // ascending names. The symbolic link points at b.txt.
        Files.write(this.root.resolve("b.txt"), "bee".getBytes(StandardCharsets.UTF_8));
        Files.write(this.root.resolve("a.txt"), "a".getBytes(StandardCharsets.UTF_8));
        Files.createDirectory(this.root.resolve("dirB"));
        Files.createDirectory(this.root.resolve("dirA"));
        Files.createSymbolicLink(this.root.resolve("link"), this.root.resolve("b.txt"));
        this.server = new TestSshServer(this.root);
        this.client = new RemoteFileClient(this.server.account(), null, RemoteFileClient.modeRemote);
    }

    @AfterEach
    void stop() throws Exception {
        this.client.close();
        this.server.close();
    }

    /**
     * Keeps names in listing order and drops any that start with a dot, so dot entries are left
     * out of the comparisons.
     */
    static List<String> names(List<? extends DirInfo> items) {
        List<String> names = new ArrayList<String>();
        for (DirInfo item : items) {
            if (!item.getName().startsWith(".")) {
                names.add(item.getName());
            }
        }
        return names;
    }

    @Test
    void listsFolderSortedWithLinksResolved() throws Exception {
        DirInfo listing = this.client.listDirectory("/");
        assertEquals(List.of("dirA", "dirB"), names(listing.getDirectories()));
        assertEquals(List.of("a.txt", "b.txt", "link"), names(listing.getFiles()));
        // The link sorts last among the files. Its size is 3, the length of "bee" in b.txt, so the
        // size comes from the target while the path stays the link's own.
        DirItem link = listing.getFiles().get(listing.getFiles().size() - 1);
        assertTrue(link.isLink());
        assertEquals(3L, link.getSize());
        assertEquals("/link", link.getPath());
    }

    @Test
    void downloadsMakesRenamesAndDeletes() throws Exception {
        // downloadFile writes into the folder named by the static AppConfig.downloadDir. The test
        // points it at its temp folder and restores the old value in finally, so later tests see
        // the original.
        String downloadDir = AppConfig.downloadDir;
        AppConfig.downloadDir = this.downloads.toString();
        try {
            DirItem item = this.client.downloadFile("/b.txt");
            assertEquals("bee", Files.readString(this.downloads.resolve("b.txt")));
            assertEquals("bee", Files.readString(this.root.resolve("b.txt")));
            assertEquals(3L, item.getSize());
        } finally {
            AppConfig.downloadDir = downloadDir;
        }

        DirInfo made = this.client.createDirectory("/new");
        assertEquals("new", made.getName());
        assertTrue(Files.isDirectory(this.root.resolve("new")));
        // Creating an existing folder, renaming onto an existing file and deleting a missing path
        // must each raise RemoteException.
        assertThrows(RemoteException.class, () -> this.client.createDirectory("/new"));

        this.client.rename("/a.txt", "/c.txt");
        assertTrue(Files.exists(this.root.resolve("c.txt")));
        assertThrows(RemoteException.class, () -> this.client.rename("/c.txt", "/b.txt"));

        // The delete task needs a panel opened on the same client. After it runs, the file is gone
        // on disk and its path key is gone from the panel tree's item map.
        FileBrowserPanel panel = new FileBrowserPanel();
        panel.open(this.client);
        new DeleteFileTask(panel, this.client.getFileInfo("/c.txt")).run();
        assertFalse(Files.exists(this.root.resolve("c.txt")));
        assertNull(panel.getTree().getItemMap().get("/c.txt"));

        this.client.deleteDirectory("/dirB");
        assertFalse(Files.exists(this.root.resolve("dirB")));
        assertThrows(RemoteException.class, () -> this.client.deleteDirectory("/dirA/missing"));
    }
}
