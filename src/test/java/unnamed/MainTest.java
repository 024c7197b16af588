/*
 * Starts the application through Main.main with fresh settings. Then, on the event thread, it
 * checks that the main window shows its left pane and a tab strip holding a single home tab, which
 * is both current and displayed. It also checks that the shared windows exist and that toggling
 * the run action twice leaves it off.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void startOpensTheMainWindowWithItsHomeTab() throws Exception {
        MainFrameFixture.freshSettings();
        Main.main(new String[0]);
        // Reading through onEdt waits for events already queued on the event thread, including any
        // that Main.main posted.
        MainFrame frame = MainFrameFixture.onEdt(() -> AppContext.getInstance().getWindows().getMainWindow());
        MainFrameFixture.onEdt(() -> {
            assertTrue(frame.isShowing());
            assertTrue(frame.getLeftPane().isShowing());
            assertTrue(frame.getTabs().isShowing());
            assertEquals(1, frame.getTabs().getCells().size());
            BasePanel home = frame.getTabs().getCells().get(0).getNode();
            assertEquals(HomeTab.class, home.getClass());
            // The home tab must be the component shown in the content holder, not merely listed as
            // a cell.
            assertSame(home, frame.getTabs().getContentHolder().getComponent(0));
            assertSame(frame.getTabs().getCells().get(0), frame.getTabs().getCurrentCell());
            assertTrue(MainFrame.getDialog() != null && MainFrame.logWindow != null && MainFrame.hostWindow != null);
            // the action toggle, on and off again, on the home tab
            new RunToggleAction(frame).actionPerformed(null);
            // A second call reverses the first, so inAction ends false.
            new RunToggleAction(frame).actionPerformed(null);
            assertFalse(frame.inAction);
            return null;
        });
    }
}
