/*
 * Exercises NoteManager against a notes folder under target. The tests cover loading and sorting
 * saved connections, creating folders and notes as files, importing, repairing and deleting broken
 * files, backup and purge driven by the status store, and snapshot and restore. Each test starts
 * from reset settings, an empty notes folder and no status file, with the static config paths
 * pointed under the test home. A new store is built only after those paths are set.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The store of saved connections, in a notes folder under target. */
class NoteManagerTest {
    /**
     * Inside the fixture's home, so every file these tests write stays under target.
     */
    static final File NOTES = new File(MainFrameFixture.HOME, "notes");

    NoteManager store;

    @BeforeEach
    void freshStore() throws Exception {
        // The config paths set below are static, so each test sets them again before the store is
        // built.
        MainFrameFixture.freshSettings();
        FileUtils.deleteDirectory(NOTES);
        NOTES.mkdirs();
        // Removing the status file keeps opening times from carrying over between tests.
        new File(MainFrameFixture.HOME, "status.json").delete();
        AppConfig.notesPath = NOTES.getAbsolutePath();
        // The backup path ends with a separator, the same form the purge test uses when it swaps
        // the path.
        AppConfig.backupPath = new File(MainFrameFixture.HOME, "backup").getAbsolutePath() + File.separator;
        this.store = new NoteManager();
    }

    /**
     * Builds an unsaved connection with a loopback host and the given update and last-opened
     * times, in milliseconds.
     */
    static Account connection(String name, long updated, long opened) {
        Account account = new Account();
        account.setName(name);
        account.setHost("127.0.0.1");
        account.setUpdatedTime(updated);
        account.setOpenedTime(opened);
        return account;
    }

    static ArrayList<String> names(ArrayList<Account> accounts) {
        ArrayList<String> names = new ArrayList<String>();
        for (Account account : accounts) {
            names.add(account.getName());
        }
        return names;
    }

    @Test
    void storedConnectionsLoadAndSortByNameDateAndRecency() throws Exception {
        long now = System.currentTimeMillis();
        // One day in milliseconds; the long literal keeps the arithmetic in long, so 30 * day,
        // 2,592,000,000, does not overflow int.
        long day = 24L * 60 * 60 * 1000;
        String[] names = { "beta", "alpha", "gamma" };
        // Updated and opened times per name: beta was updated 2 days ago and opened 30 days ago,
        // alpha was updated 20 days ago and opened yesterday, and gamma was updated 3 days ago and
        // never opened.
        long[][] times = { { now - 2 * day, now - 30 * day }, { now - 20 * day, now - day }, { now - 3 * day, 0 } };
        for (int i = 0; i < names.length; i++) {
            Account account = connection(names[i], times[i][0], times[i][1]);
            // Each note gets a generated file name and sits at the top of the notes folder with an
            // empty parent name.
            account.setFileName(NoteUtil.generateId());
            account.setParentName("");
            account.setFilePath(new File(NOTES, account.getId()).getPath());
            account.save(false);
        }
        // init reads back the three files written above from the notes folder.
        this.store.init();

        assertEquals(3, this.store.getNotesSorted().size());
        assertEquals("[alpha, beta, gamma]", names(this.store.getNotesSorted()).toString());
        // The second order follows updated time, newest first: beta at 2 days, gamma at 3, alpha
        // at 20.
        assertEquals("[beta, gamma, alpha]", names(this.store.getNotesSortedAlt()).toString());
        // Recency follows opened time: alpha yesterday, beta 30 days ago, gamma never opened with
        // 0.
        assertEquals("[alpha, beta, gamma]", names(this.store.getRecentNotes()).toString());
    }

    @Test
    void newConnectionAndFolderAreFiles() throws Exception {
        // The folder is created on disk as a directory named by its id.
        Notebook folder = this.store.createFolder(NOTES.getAbsolutePath(), "servers");
        File directory = new File(NOTES, folder.getId());
        assertTrue(directory.isDirectory());

        Account account = connection("web", 0, 0);
        account.setFolderPath(directory.getAbsolutePath());
        // With its folder path set, the saved file lands inside that directory and the note takes
        // the folder's id as its parent name.
        this.store.saveNote(account, -1, false);
        File file = new File(account.getFilePath());
        assertEquals(directory.getAbsoluteFile(), file.getParentFile().getAbsoluteFile());
        assertEquals(folder.getId(), account.getParentName());

        // A second store reloading from disk shows the note and folder were written to files, not
        // just held in memory.
        NoteManager reloaded = new NoteManager();
        reloaded.reloadAll();
        assertEquals("web", reloaded.getNoteByPath(file.getAbsolutePath()).getName());
        assertNotNull(reloaded.getFolder(folder.getId()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void importRepairAndBackup() throws Exception {
        Account first = connection("one", 1, 0);
        this.store.saveNote(first, -1, false);
        File outside = new File(MainFrameFixture.HOME, "import.json");
        // The first note's JSON is written outside the notes folder and then copied in under a new
        // generated name, so the copy carries the first note's id.
        FileUtils.writeStringToFile(outside, first.toJson().toString(), "UTF-8");
        File copy = new File(NOTES, NoteUtil.generateId());
        FileUtils.copyFile(outside, copy);
        this.store.importNote(copy);
        Account imported = this.store.getNoteByPath(copy.getAbsolutePath());
        // Importing gives the copy its own id, so the store now holds two notes.
        assertFalse(first.getId().equals(imported.getId()));
        assertEquals(2, this.store.getNotesSorted().size());

        File cut = new File(NOTES, NoteUtil.generateId());
        // Dropping every closing brace leaves truncated JSON, while the junk file holds no JSON at
        // all.
        FileUtils.writeStringToFile(cut, first.toJson().toString().replace("}", ""), "UTF-8");
        File junk = new File(NOTES, NoteUtil.generateId());
        FileUtils.writeStringToFile(junk, "no json here", "UTF-8");
        // collectKeys must repair the truncated file into valid JSON and delete the file that
        // cannot be read as JSON.
        this.store.collectKeys();
        assertTrue(JsonFiles.isValidJson(cut.getPath()));
        assertFalse(junk.exists());

        // putStatus records no opening time, read back as 0, while replaceStatus stamps a current
        // time above 0.
        AppContext.getInstance().getStatusStore().putStatus(first.getId(), "one", Status.NOTE);
        assertEquals(0, AppContext.getInstance().getStatusStore().getLastOpened(first.getId()));
        AppContext.getInstance().getStatusStore().replaceStatus(first.getId(), "one", Status.NOTE);
        assertTrue(AppContext.getInstance().getStatusStore().getLastOpened(first.getId()) > 0);
        // Opened just now, the note survives backup and purge.
        this.store.backupAndPurge();
        assertTrue(new File(first.getFilePath()).exists());

        // stale now, but its backup cannot be made (the folder would lie under a file): it stays
        Field entries = StatusStore.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((Map<String, JsonObject>) entries.get(AppContext.getInstance().getStatusStore())).get(first.getId()).put("opened", 1L);
        // The backup folder would now lie under import.json, a plain file, so no backup can be
        // made and the stale note must not be purged.
        AppConfig.backupPath = new File(outside, "backup").getPath() + File.separator;
        this.store.backupAndPurge();
        assertTrue(new File(first.getFilePath()).exists());
    }

    @Test
    void snapshotHoldsTheNotesAndRestoreWritesNothingOutside() throws Exception {
        Account note = connection("kept", 1, 0);
        this.store.saveNote(note, -1, false);
        JsonObject snapshot = this.store.snapshot();
        // Restoring from a copy parsed from the snapshot's text checks that it round-trips through
        // JSON.
        this.store.restore(JsonObject.parse(snapshot.toString()));
        assertEquals(1, snapshot.size());
        // The snapshot has one member, an array that holds the one saved note.
        assertEquals(1, snapshot.getArray("").size());
        // Restore must not write a file named by the note's id at the file-system root.
        assertFalse(new File(File.separator + note.getId()).exists());
    }
}
