/*
 * Checks the main window's tab shortcuts by dispatching key-pressed events straight to the frame
 * on the event thread. Ctrl+1 and Alt+3 select a tab by position, Ctrl+PageUp and Ctrl+PageDown
 * step back and forward, and Ctrl+Shift+W closes the current tab.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class ShortcutHandlerTest {

    static void press(MainFrame frame, int modifiers, int keyCode, char keyChar) {
        // The frame itself is the event's source, and the current time is its timestamp.
        frame.dispatchEvent(new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, keyChar));
    }

    @Test
    void digitNextPreviousAndCloseKeysWorkOnTheTabStrip() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        MainFrameFixture.onEdt(() -> {
            TabStrip tabs = frame.getTabs();
            // With the home tab first, the strip holds home, b and c, so digit 1 selects home and
            // digit 3 selects c.
            tabs.addCell(new PlaceholderTab(), "b");
            tabs.addCell(new PlaceholderTab(), "c");
            press(frame, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_1, '1');
            assertEquals(HomeTab.class, frame.getActiveItem().getClass());
            press(frame, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_3, '3');
            assertEquals("c", tabs.getCurrentCell().getTitle());
            press(frame, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED);
            assertEquals("b", tabs.getCurrentCell().getTitle());
            press(frame, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
            assertEquals("c", tabs.getCurrentCell().getTitle());
            // Closing c leaves two cells with b selected, and the frame's active item is the
            // selected cell's node.
            press(frame, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_W, KeyEvent.CHAR_UNDEFINED);
            assertEquals(2, tabs.getCells().size());
            assertEquals("b", tabs.getCurrentCell().getTitle());
            assertEquals(tabs.getCurrentCell().getNode(), frame.getActiveItem());
            return null;
        });
    }
}
