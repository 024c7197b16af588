/*
 * Marks the main frame's left pane and the host and popup windows' lists as registered and sets
 * the mode button to "?", then runs StartupTask on the test thread and expects all three lists
 * unregistered and the button to show MainFrame.labelAlt. Starting from the opposite state proves
 * StartupTask itself writes each value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class LicenseLabelTest {

    @Test
    void labelAndListsFollowTheUnregisteredTrial() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        MainFrameFixture.onEdt(() -> {
            frame.getLeftPane().setRegistered(true);
            MainFrame.hostWindow.getListPanel().setRegistered(true);
            MainFrame.popupWindow.getListPane().setRegistered(true);
            frame.modeButton.setText("?");
            return null;
        });
        new StartupTask().run();
        MainFrameFixture.onEdt(() -> {
            assertFalse(frame.getLeftPane().registered);
            assertFalse(MainFrame.hostWindow.getListPanel().registered);
            assertFalse(MainFrame.popupWindow.getListPane().registered);
            assertEquals(MainFrame.labelAlt, frame.modeButton.getText());
            return null;
        });
    }
}
