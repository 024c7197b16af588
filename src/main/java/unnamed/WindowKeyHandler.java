/*
 * Base for key handlers that each serve one window; subclasses supply handleKeyEvent.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.KeyEvent;

/** Handles the key events of one window. */
public abstract class WindowKeyHandler {
    /**
     * Set once in the constructor and never changed.
     */
    private final Window window;

    public WindowKeyHandler(Window window) {
        this.window = window;
    }

    public Window getWindow() {
        return this.window;
    }

    public abstract void handleKeyEvent(KeyEvent event);
}
