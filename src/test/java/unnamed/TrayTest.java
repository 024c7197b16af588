/*
 * Checks that the main frame has a tray icon exactly when the platform supports a system tray, and
 * that the tray's open action shows the frame again after it was hidden.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;

import org.junit.jupiter.api.Test;

class TrayTest {

    @Test
    void trayIconWhereATrayExistsAndOpenShowsTheWindow() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        assertEquals(SystemTray.isSupported(), frame.trayIcon != null);
        MainFrameFixture.onEdt(() -> {
            frame.hideDialog();
            new TrayOpenAction(frame).actionPerformed(null);
            return null;
        });
        assertTrue(MainFrameFixture.onEdt(() -> frame.isVisible()));
    }
}
