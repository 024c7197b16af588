/*
 * Builds a real ConnectionTreePanel in a visible JFrame over fresh settings and a notes folder
 * holding two saved connections. All Swing work goes through MainFrameFixture.onEdt. Each step
 * reads a tree model's root to check the result: the default order, the order after a view-mode
 * change, the search result count, and last the folder created on disk.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** The connections tree: filter by text, order by view mode, new folder. */
class ConnectionTreePanelTest {
    @Test
    void treeFiltersOrdersAndMakesFolders() throws Exception {
        MainFrameFixture.freshSettings();
        File notes = new File(MainFrameFixture.HOME, "notes-tree");
        FileUtils.deleteDirectory(notes);
        // notesPath is a static setting; it is set before the store is used and the panel is
        // built, so both work on this cleared folder.
        AppConfig.notesPath = notes.getAbsolutePath();
        NoteManager store = AppContext.getInstance().getStore();
        for (String name : new String[] { "db", "web" }) {
            Account account = NoteManagerTest.connection(name, name.length(), 0);
            account.setFolderPath(notes.getAbsolutePath());
            store.saveNote(account, -1, false);
            // Spaces the two saves apart in time; the second view mode then lists the later-saved
            // "web" first.
            Thread.sleep(5);
        }
        ConnectionTreePanel panel = MainFrameFixture.onEdt(() -> {
            ConnectionTreePanel p = new ConnectionTreePanel();
            p.setTreeController(new TreeController(p));
            return p;
        });
        JFrame window = MainFrameFixture.onEdt(() -> {
            JFrame f = new JFrame();
            f.add(panel);
            f.setSize(500, 400);
            f.setVisible(true);
            return f;
        });
        DefaultMutableTreeNode root = MainFrameFixture.onEdt(
                () -> (DefaultMutableTreeNode) panel.getFileTreeView().tree.getModel().getRoot());
        // In the default view mode "db" comes first.
        assertEquals("db", root.getChildAt(0).toString());

        MainFrameFixture.onEdt(() -> {
            AppContext.getInstance().getResources().setViewMode(Resources.VIEW_MODE_2);
            panel.getFileTreeView().reload();
            return null;
        });
        root = (DefaultMutableTreeNode) panel.getFileTreeView().tree.getModel().getRoot();
        assertEquals("web", root.getChildAt(0).toString());

        DefaultMutableTreeNode found = MainFrameFixture.onEdt(() -> {
            // Typing into the search field switches the panel to search mode and fills the
            // separate search-result tree, where "we" matches only "web".
            panel.getSearchField().setText("we");
            return (DefaultMutableTreeNode) panel.getSearchResultView().tree.getModel().getRoot();
        });
        assertTrue(panel.searchMode);
        assertEquals(1, found.getChildCount());
        // The search view must have been laid out with a visible height, not only filled.
        assertTrue(MainFrameFixture.onEdt(() -> panel.getSearchResultView().getHeight() > 0));

        MainFrameFixture.onEdt(() -> {
            // The search text is cleared before the new folder is made; exactly one subfolder must
            // then exist in the notes folder.
            panel.getSearchField().setText("");
            panel.createNewFolder();
            window.dispose();
            return null;
        });
        // The directory filter counts only subfolders, not saved files.
        File[] folders = notes.listFiles(File::isDirectory);
        assertEquals(1, folders.length);
    }
}
