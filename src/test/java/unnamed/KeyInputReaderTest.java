/*
 * A second thread blocks in the CanvasView line reader while the test thread types into the view
 * through CanvasViewTest.key, then presses Enter. answer returns what the reader produced after
 * the view is painted, so the test can check both the text and what each row shows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class KeyInputReaderTest {

    static String answer(CanvasView view, boolean hidden, String prompt, String typed) throws Exception {
        String[] result = new String[1];
        // hidden selects readLine, used for the password; otherwise readLineWithDefault is called
        // with a null default.
        Thread thread = new Thread(() -> result[0] = hidden ? view.getLineReader().readLine(prompt)
                : view.getLineReader().readLineWithDefault(prompt, null));
        thread.start();
        // Keys are sent only once the reader thread is parked waiting for input, so none arrive
        // before it listens.
        while (thread.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        for (char c : typed.toCharArray()) {
            if (c == '\b') {
                CanvasViewTest.key(view, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, c);
            } else {
                CanvasViewTest.key(view, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
            }
        }
        // Enter ends the line; join waits at most 5 seconds, and result[0] stays null if the
        // reader has not returned.
        CanvasViewTest.key(view, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
        thread.join(5000);
        CanvasViewTest.paint(view);
        return result[0];
    }

    @Test
    void readsAPromptedLineAndAHiddenPassword() throws Exception {
        CanvasView view = new CanvasView();
        // "bobx" then one backspace gives bob, and row 0 echoes the prompt followed by the text.
        assertEquals("bob", answer(view, false, "Name: ", "bobx\b"));
        assertEquals("Name: bob", CanvasViewTest.row(view, 0));
        // Two backspaces remove xy, giving secret; row 1 shows only the prompt, so hidden input is
        // not echoed, and row 2 stays empty.
        assertEquals("secret", answer(view, true, "Password: ", "secrxy\b\bet"));
        assertEquals("Password:", CanvasViewTest.row(view, 1));
        assertEquals("", CanvasViewTest.row(view, 2));
    }
}
