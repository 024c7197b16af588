/*
 * Opens the main window with fresh settings, builds its popup menu on the event thread and clicks
 * its items in turn. It checks the log and status windows, the left-pane toggle and the messages
 * of three information dialogs. Items that open a modal dialog are clicked through a later event,
 * while the test thread finds the dialog, reads its message and closes it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameMenuTest {

    /** Clicks the item later, as a user would, and returns the message of the dialog it opens. */
    static Object messageOf(JMenuItem item) throws Exception {
        // invokeLater, not onEdt: a modal dialog blocks doClick until the dialog closes, so
        // waiting for the click would never return, and the test thread polls for the dialog
        // instead.
        SwingUtilities.invokeLater(item::doClick);
        JDialog dialog = MainFrameFixture.awaitDialog();
        // The message is read from the dialog's first content component, cast here to a
        // JOptionPane.
        Object message = MainFrameFixture.onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
        // Disposing the dialog lets the pending doClick return on the event thread, so the next
        // item can be clicked.
        MainFrameFixture.onEdt(() -> {
            dialog.dispose();
            return null;
        });
        return message;
    }

    @Test
    void menuItemsOpenTheirWindowsAndDialogs() throws Exception {
        Resources resources = MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        // Only JMenuItem children are kept, so separators drop out and the indexes used below
        // count menu items only, 8 in all.
        ArrayList<JMenuItem> items = MainFrameFixture.onEdt(() -> {
            JPopupMenu menu = frame.createPopupMenu();
            ArrayList<JMenuItem> list = new ArrayList<JMenuItem>();
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem) {
                    list.add((JMenuItem) c);
                }
            }
            return list;
        });
        assertEquals(8, items.size());
        // Logged before the log window opens, so the check below finds this line in the window's
        // text.
        Logger.log("log window line 1");
        MainFrameFixture.onEdt(() -> {
            // Item 4 is expected to show the log window with earlier log lines and the status
            // window as well.
            items.get(4).doClick();
            assertTrue(MainFrame.logWindow.isVisible());
            assertTrue(MainFrame.logWindow.text.getText().contains("log window line 1"));
            assertTrue(MainFrame.getStatusWindow().isVisible());
            JMenu windowMenu = (JMenu) items.get(1);
            JCheckBoxMenuItem leftPane = (JCheckBoxMenuItem) windowMenu.getItem(0);
            assertTrue(leftPane.isSelected());
            // Clicking the selected check box turns the left pane off, so the settings report it
            // hidden and the right panel becomes the main panel's first child.
            leftPane.doClick();
            assertFalse(resources.isLeftPaneShown());
            assertSame(frame.rightPanel, frame.getMainPanel().getComponent(0));
            return null;
        });
        assertEquals("Unregistered trial", messageOf(items.get(5)));
        assertTrue(messageOf(items.get(6)).toString().startsWith(AppInfo.NAME));
        // The help item is the first entry of the submenu at index 7, so it is fetched on the
        // event thread before it is clicked.
        JMenuItem help = MainFrameFixture.onEdt(() -> ((JMenu) items.get(7)).getItem(0));
        assertTrue(messageOf(help).toString().startsWith("No address"));
    }
}
