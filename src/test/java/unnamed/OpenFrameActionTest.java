/*
 * Saves a connection through the shared store, builds a session panel for it on the event thread,
 * and clicks the last entry of its input field's popup menu twice. The editor frame must then show
 * with the connection's name as its title, and only one such frame may exist. After
 * HideWindowAction, the frame can no longer be found by its file name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

/** The session input's menu opens the editor of the session's stored connection. */
class OpenFrameActionTest {
    @Test
    void sessionMenuOpensTheConnectionsEditor() throws Exception {
        MainFrameFixture.freshSettings();
        Account account = new Account();
        account.setFileName("edit-me");
        account.name = "edited host";
        // The editor is later looked up by the string edit-me, the file name set above, not by
        // this path.
        account.path = new File(MainFrameFixture.HOME, "edit-me.json").getAbsolutePath();
        AppContext.getInstance().getStore().saveNote(account);

        JFrame frame = MainFrameFixture.onEdt(() -> {
            SessionPanel button = new SessionPanel();
            button.setAccount(account);
            // The last component of this menu is the item clicked below, which is expected to open
            // the editor.
            JPopupMenu menu = button.inputField.getComponentPopupMenu();
            ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).doClick();
            // a second time, with no selected text, the open editor is reused
            ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).doClick();
            return AppUtils.findFrame("edit-me");
        });
        assertTrue(frame.isShowing());
        assertEquals("edited host", frame.getTitle());
        // Counting displayable frames with that title shows the second click reused the editor
        // instead of opening another one.
        assertEquals(1, (long) MainFrameFixture.onEdt(() -> Arrays.stream(Frame.getFrames())
                .filter(f -> f.isDisplayable() && "edited host".equals(f.getTitle())).count()));

        MainFrameFixture.onEdt(() -> {
            // After hiding, findFrame returns null, but the frame still exists and is disposed
            // below.
            new HideWindowAction((EditorFrame) frame).actionPerformed(null);
            return null;
        });
        assertNull(MainFrameFixture.onEdt(() -> AppUtils.findFrame("edit-me")));
        MainFrameFixture.onEdt(() -> {
            frame.dispose();
            return null;
        });
    }
}
