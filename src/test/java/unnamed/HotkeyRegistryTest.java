/*
 * Checks the Ctrl+Shift+M toggle on an open MainFrame: a key press dispatched to the frame must
 * hide it, and a second such event, sourced from the frame's tabs and handed directly to the
 * shortcut registry's toggleMainWindow, must show it again. Both steps run on the event thread via
 * MainFrameFixture.onEdt.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class HotkeyRegistryTest {

    @Test
    void toggleKeyHidesAndShowsTheMainWindow() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        int modifiers = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
        MainFrameFixture.onEdt(() -> {
            frame.dispatchEvent(new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, KeyEvent.VK_M, KeyEvent.CHAR_UNDEFINED));
            assertFalse(frame.isVisible());
            KeyEvent again = new KeyEvent(frame.getTabs(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, KeyEvent.VK_M, KeyEvent.CHAR_UNDEFINED);
            AppContext.getInstance().getShortcuts().toggleMainWindow(again);
            assertTrue(frame.isVisible());
            return null;
        });
    }
}
