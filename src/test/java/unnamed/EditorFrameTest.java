/*
 * Runs EditorFrame against fresh settings, a cleared notes folder and an open main frame. Fields
 * are set and the save and open actions are run on the event thread. The saved file is then read
 * back with a new NoteManager, and the open step is checked through the log, the account's access
 * time, the status store and the recent list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** A connection edited in the editor is saved as a file and, opened, goes to the main window. */
class EditorFrameTest {
    @Test
    void editedConnectionIsSavedAndOpened() throws Exception {
        MainFrameFixture.freshSettings();
        File notes = new File(MainFrameFixture.HOME, "notes-editor");
        FileUtils.deleteDirectory(notes);
        AppConfig.notesPath = notes.getAbsolutePath();
        MainFrame main = MainFrameFixture.openFrame();
        EditorFrame editor = MainFrameFixture.onEdt(() -> new EditorFrame(notes.getPath(), null, null, null, null));
        Account account = MainFrameFixture.onEdt(() -> {
            editor.nameField.setText("desk");
            // Index 1 of the kind combo is the remote kind, checked below as KIND_REMOTE.
            editor.kindCombo.setSelectedIndex(1);
            editor.hostField.setText("127.0.0.1");
            editor.portField.setText("3390");
            editor.userField.setText("me");
            assertTrue(editor.modified);
            // A width over 100 shows the editor was laid out, not only built.
            assertTrue(editor.nameField.getWidth() > 100);
            new EditorSaveAction(editor).actionPerformed(null);
            return editor.account;
        });
        // Saving clears the modified flag that the edits set.
        assertFalse(editor.modified);
        // A new NoteManager reads the file from disk, so the values come from what was written.
        Account stored = new NoteManager().readNote(account.getFilePath());
        assertEquals("desk", stored.getName());
        assertEquals(3390, stored.getPort());
        assertEquals(Account.KIND_REMOTE, stored.getType());

        MainFrameFixture.onEdt(() -> {
            new EditorOpenAction(editor).actionPerformed(null);
            editor.dispose();
            return null;
        });
        // The log line shows the open action reached its command step for "desk" without opening
        // it; the access time, status entry and recent list are still expected to be updated.
        assertTrue(String.join("\n", Logger.getLines()).contains("client.command): desk not opened"));
        assertTrue(account.getAccessedTime() > 0);
        assertTrue(AppContext.getInstance().getStatusStore().getLastOpened(account.getId()) > 0);
        assertEquals("desk", AppContext.getInstance().getStore().getRecentNotes().get(0).getName());
        MainFrameFixture.onEdt(() -> {
            main.dispose();
            return null;
        });
    }
}
