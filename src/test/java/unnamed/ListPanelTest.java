/*
 * Writes seven empty .json notes into a temporary directory, points AppConfig.notesPath at it, and
 * checks two list views over those files. The SearchPopup list shows only Limits.maxRows entries
 * until registered, then all seven, and filters by its search field; selecting in the HostDialog
 * list must finish in a later event by hiding the dialog and clearing the selection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListPanelTest {

    @Test
    void searchPopupFiltersAndHostListLoadsThePickedEntry(@TempDir Path notes) throws Exception {
        for (String name : new String[] {"alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta"}) {
            Files.writeString(notes.resolve(name + ".json"), "{}");
        }
        AppConfig.notesPath = notes.toString();
        final SearchPopup popup = new SearchPopup(new JFrame());
        final HostDialog hosts = new HostDialog(new JDialog());
        AppContext.getInstance().registerHostDialog(hosts);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                popup.setVisible(true);
                // Unregistered, the list is capped at Limits.maxRows.
                assertEquals(Limits.maxRows, popup.getListPane().list.getModel().getSize());
                popup.getListPane().setRegistered(true);
                assertEquals(7, popup.getListPane().list.getModel().getSize());
                // "ta" matches beta, delta, zeta and eta, four of the seven names.
                popup.searchField.setText("ta");
                assertEquals(4, popup.getListPane().list.getModel().getSize());

                AppContext.getInstance().refreshHosts();
                hosts.getListPanel().setRegistered(true);
                hosts.setVisible(true);
                // selectingItem is set at once, while the rest of the pick completes in a later
                // event, which is why its effects are checked in a second invokeAndWait.
                hosts.getListPanel().list.setSelectedIndex(1);
                assertTrue(hosts.getListPanel().selectingItem);
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // By now the pick has finished: the flag is cleared, the dialog hidden and the
                // selection reset, while items still names beta.json at index 1 and that file
                // exists.
                assertFalse(hosts.getListPanel().selectingItem);
                assertFalse(hosts.isVisible());
                assertEquals(-1, hosts.getListPanel().list.getSelectedIndex());
                assertEquals("beta.json", hosts.getListPanel().items.get(1));
                assertTrue(new File(AppConfig.notesPath, hosts.getListPanel().items.get(1)).isFile());
            }
        });
        popup.dispose();
        hosts.dispose();
    }
}
