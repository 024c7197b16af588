/*
 * Exercises small dialogs. The first test opens an EditorFrame on a fresh notes directory, clicks
 * its login box to raise a LoginDialog, fills and confirms it, saves the account and rereads the
 * note from disk to find the user and password stored. The second checks that ConfirmDialog
 * reports confirmation only after OK, that a new LoginDialog holds no credentials, and that
 * PopupDialog closes on its button without changing the given field's text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

class LoginDialogTest {

    @Test
    void credentialsPickedInTheEditorsLoginDialogAreSavedWithTheConnection() throws Exception {
        MainFrameFixture.freshSettings();
        File notes = new File(MainFrameFixture.HOME, "notes-login");
        // Removes notes left by an earlier run so the save writes a fresh file.
        FileUtils.deleteDirectory(notes);
        AppConfig.notesPath = notes.getAbsolutePath();
        EditorFrame editor = MainFrameFixture.onEdt(() -> new EditorFrame(notes.getPath(), null, null, null, null));
        FormPanel form = editor.formPanel;
        // The click is queued rather than run inside onEdt because showing the dialog may not
        // return until it closes; awaitDialog waits for it to appear.
        SwingUtilities.invokeLater(form.loginBox::doClick);
        LoginDialog login = (LoginDialog) MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            login.userField.setText("alice");
            login.passwordField.setText("secret");
            // Confirming through the default button is expected to tick loginBox and put the user
            // into pathField.
            login.getRootPane().getDefaultButton().doClick();
            return null;
        });
        Account account = MainFrameFixture.onEdt(() -> {
            assertFalse(login.isVisible());
            assertTrue(form.loginBox.isSelected());
            assertEquals("alice", form.pathField.getText());
            editor.nameField.setText("box");
            // editor.account is returned so its file path can be read off the event thread after
            // the editor is disposed.
            new EditorSaveAction(editor).actionPerformed(null);
            editor.dispose();
            return editor.account;
        });
        // A new NoteManager reads the file, so the check covers what was written to disk, not the
        // in-memory account.
        Account stored = new NoteManager().readNote(account.getFilePath());
        assertEquals("alice", stored.getUser());
        assertEquals("secret", stored.getPassword());
    }

    @Test
    void confirmAndPopupDialogsCloseAndTellWhetherTheyWereConfirmed() throws Exception {
        ConfirmDialog confirm = MainFrameFixture.onEdt(() -> new ConfirmDialog(null, "Go on?"));
        SwingUtilities.invokeLater(() -> confirm.setVisible(true));
        MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            // Escape's binding is looked up in the root pane and invoked directly; it must hide
            // the dialog unconfirmed, and a later OK click sets confirmed even while hidden.
            confirm.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
            assertFalse(confirm.isVisible());
            assertFalse(confirm.isConfirmed());
            confirm.okButton.doClick();
            assertTrue(confirm.isConfirmed());
            assertNull(new LoginDialog(null).getCredentials());
            return null;
        });

        JTextField entry = new JTextField("note", 10);
        PopupDialog popup = MainFrameFixture.onEdt(() -> new PopupDialog(null, entry));
        SwingUtilities.invokeLater(() -> popup.setVisible(true));
        // awaitDialog must return this very PopupDialog instance.
        JDialog shown = MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            assertEquals(popup, shown);
            popup.closeButton.doClick();
            assertFalse(popup.isVisible());
            assertEquals("note", entry.getText());
            return null;
        });
    }
}
