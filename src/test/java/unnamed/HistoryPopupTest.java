/*
 * Drives HistoryPopup on the Swing event thread against the static history list shared by all
 * tests: Enter in a CompletionTextPane records lines, the popup shows them in a table, a search
 * field filters rows, and Enter or a right-click menu acts on a row. The first test also requires
 * the resource loader to restore the saved list; the second fills the history past Limits.maxRows
 * and checks that picking the oldest row leaves the field empty and shows one dialog.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HistoryPopupTest {

    /**
     * Component.dispatchEvent runs the listeners synchronously on the calling thread, so this
     * needs no focus and the effects are visible on the next line.
     */
    static void key(java.awt.Component c, int code) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void historyIsKeptMostRecentFirstAndRowsArePickedRemovedAndCopied() throws Exception {
        // Swing components and the shared history are touched only on the event thread; checked
        // exceptions are rewrapped unchecked so a failure surfaces from invokeAndWait.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    MainFrameFixture.freshSettings();
                    // The history is static and survives earlier tests, so it is emptied first to
                    // make counts and positions predictable.
                    HistoryPopup.history.getItems().clear();
                    CompletionTextPane field = new CompletionTextPane();
                    HistoryPopup popup = new HistoryPopup(field, null);
                    JFrame frame = new JFrame();
                    frame.add(field);
                    frame.setBounds(100, 400, 400, 60);
                    frame.setVisible(true);
                    for (String line : new String[] {"ls", "pwd", "uptime"}) {
                        field.setText(line);
                        key(field, KeyEvent.VK_ENTER);
                    }
                    // Newest first: after ls, pwd, uptime, item 0 is uptime and item 2, ls,
                    // reports index 2.
                    assertEquals("uptime", HistoryPopup.history.getItems().get(0).getKey());
                    assertTrue(HistoryPopup.history.containsKey("pwd"));
                    assertEquals(2, HistoryPopup.history.getItems().get(2).getIndex());

                    popup.refreshItems();
                    popup.showPopup();
                    assertEquals(3, popup.table.getRowCount());
                    // The table lists the entries the other way round, oldest in row 0, so uptime
                    // lands in row 2.
                    assertEquals("uptime", ((Suggestion) popup.tableModel.getValueAt(2, 0)).getText());

                    // Filter "p" keeps pwd and uptime, the two entries containing p; clearing it
                    // brings all three rows back.
                    popup.searchField.setText("p");
                    assertEquals(2, popup.table.getRowCount());
                    popup.searchField.setText("");

                    // Row 1 is pwd; Enter in the search field copies it into the text field and
                    // moves it to the front of the history.
                    popup.table.setRowSelectionInterval(1, 1);
                    key(popup.searchField, KeyEvent.VK_ENTER);
                    assertEquals("pwd", field.getText());
                    assertEquals("pwd", HistoryPopup.history.getItems().get(0).getKey());

                    popup.refreshItems();
                    popup.table.setRowSelectionInterval(1, 1);
                    // History is now pwd, uptime, ls, so row 0 holds ls; the right-click lands in
                    // row 0's cell, and the menu items are expected to act on that entry rather
                    // than the selected row 1.
                    Rectangle cell = popup.table.getCellRect(0, 0, true);
                    popup.table.dispatchEvent(new MouseEvent(popup.table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON3));
                    assertTrue(popup.table.menu.isVisible());
                    Suggestion oldest = (Suggestion) popup.tableModel.getValueAt(0, 0);
                    ((JMenuItem) popup.table.menu.getComponent(2)).doClick();
                    assertEquals(oldest.getKey(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                    ((JMenuItem) popup.table.menu.getComponent(1)).doClick();
                    assertEquals(2, popup.table.getRowCount());
                    assertNull(HistoryPopup.history.findByKey(oldest.getKey()));

                    // The snapshot is compared after wiping the list and reloading resources, so
                    // the earlier actions must have persisted the history for load to read back.
                    String kept = HistoryPopup.history.getItems().toString();
                    HistoryPopup.history.setItems(new ArrayList<Suggestion>());
                    AppContext.getInstance().getResources().load();
                    assertEquals(kept, HistoryPopup.history.getItems().toString());
                    frame.dispose();
                    popup.closePopup();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Test
    void trialReachesOnlyTheNewestRows() throws Exception {
        // One-element array so the timer callback can record a count that is read after
        // invokeAndWait returns.
        final int[] shown = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                HistoryPopup.history.getItems().clear();
                CompletionTextPane field = new CompletionTextPane();
                HistoryPopup popup = new HistoryPopup(field, null);
                // maxRows + 1 entries, c0 oldest, so exactly one entry lies beyond the newest
                // maxRows.
                for (int i = 0; i <= Limits.maxRows; i++) {
                    HistoryPopup.history.addFirst(new Suggestion("c" + i, "c" + i));
                }
                popup.refreshItems();
                popup.setVisible(true);
                // With the table oldest first, row 0 is c0, the entry past the limit; Enter on it
                // is expected to leave the field empty.
                popup.table.setRowSelectionInterval(0, 0);
                field.setText("");
                // Started before Enter so that, 500 ms later, DisposeDialogs receives shown while
                // the dialog raised by Enter is up, letting the key dispatch return; the count is
                // checked after invokeAndWait.
                new javax.swing.Timer(500, new DisposeDialogs(shown)).start();
                key(popup.searchField, KeyEvent.VK_ENTER);
                assertEquals("", field.getText());
                popup.closePopup();
            }
        });
        assertEquals(1, shown[0]);
    }
}
