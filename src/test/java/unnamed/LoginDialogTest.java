package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoginDialogTest {

    @Test
    void tickingTheFormsLoginBoxAsksForCredentialsAndPutsThemInTheForm() throws Exception {
        FormPanel form = MainFrameFixture.onEdt(() -> {
            JFrame frame = new JFrame();
            FormPanel panel = new FormPanel();
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            return panel;
        });
        SwingUtilities.invokeLater(form.loginBox::doClick);
        LoginDialog login = (LoginDialog) MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            login.userField.setText("alice");
            login.passwordField.setText("secret");
            login.getRootPane().getDefaultButton().doClick();
            return null;
        });
        MainFrameFixture.onEdt(() -> {
            assertFalse(login.isVisible());
            assertTrue(form.loginBox.isSelected());
            assertEquals("alice", form.pathField.getText());
            assertEquals("secret", form.credentials.password());
            SwingUtilities.getWindowAncestor(form).dispose();
            return null;
        });
    }

    @Test
    void confirmAndPopupDialogsCloseAndTellWhetherTheyWereConfirmed() throws Exception {
        ConfirmDialog confirm = MainFrameFixture.onEdt(() -> new ConfirmDialog(null, "Go on?"));
        SwingUtilities.invokeLater(() -> confirm.setVisible(true));
        MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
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
