/*
 * Drives the settings dialog end to end. It opens the dialog from the frame's popup menu, toggles
 * three options and checks that they take effect at once, and switches the tree to the
 * key-bindings page to check its read-only table. It then reloads the settings to prove the
 * options were saved, and closes the dialog with its first bottom button.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.jupiter.api.Test;

class TreeDialogTest {

    @Test
    void settingsMenuOpensTheDialogWhoseOptionsAreSavedAndActAndWhoseTreeSwitchesPages() throws Exception {
        Resources resources = MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        JMenuItem settings = MainFrameFixture.onEdt(() -> {
            JPopupMenu menu = frame.createPopupMenu();
            ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem) {
                    items.add((JMenuItem) c);
                }
            }
            // The third menu item is taken as the settings entry, so this index depends on the
            // menu's order.
            return items.get(2);
        });
        // invokeLater keeps this thread free to wait for the dialog through awaitDialog.
        SwingUtilities.invokeLater(settings::doClick);
        TreeDialog dialog = (TreeDialog) MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            OptionsPanel options = (OptionsPanel) dialog.rootPanel;
            assertTrue(options.isShowing());
            assertFalse(resources.isConfirmClose());
            options.confirmExitBox.doClick();
            options.tooltipsBox.doClick();
            options.rememberLoginBox.doClick();
            assertTrue(resources.isConfirmClose());
            assertFalse(ToolTipManager.sharedInstance().isEnabled());

            // Selecting row 1 of the tree shows the bindings page in place of the options page.
            dialog.tree.setSelectionRow(1);
            assertTrue(dialog.bindingsPanel.isShowing());
            assertFalse(options.isShowing());
            JTable table = (JTable) ((JScrollPane) dialog.bindingsPanel.getComponent(0)).getViewport().getView();
            assertEquals(5, table.getRowCount());
            assertEquals("Toggle main window", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText());
            assertEquals("Ctrl+Shift+W", ((JLabel) table.prepareRenderer(table.getCellRenderer(3, 1), 3, 1)).getText());
            // editCellAt returns false when the cell cannot be edited, which shows the table is
            // read-only.
            assertFalse(table.editCellAt(0, 0));
            return null;
        });
        // remember login writes the settings file at once; a restart reads the options back
        resources.setConfirmClose(false);
        resources.load();
        assertTrue(resources.isConfirmClose());
        assertFalse(resources.isShowTooltips());
        assertTrue(resources.isRememberLogin());
        MainFrameFixture.onEdt(() -> {
            AppContext.getInstance().refresh();
            assertFalse(ToolTipManager.sharedInstance().isEnabled());
            // The tooltip manager is shared across the JVM, so it is turned back on for later
            // tests.
            ToolTipManager.sharedInstance().setEnabled(true);
            JPanel buttons = (JPanel) ((BorderLayout) dialog.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
            ((JButton) buttons.getComponent(0)).doClick();
            assertFalse(dialog.isVisible());
            return null;
        });
    }
}
