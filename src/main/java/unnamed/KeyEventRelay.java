/*
 * For every key event, first runs the main window toggle, then passes the event to each registered
 * handler whose window is the root of the event's source. Returning false lets normal AWT dispatch
 * continue, so the event is not consumed here.
 */
package unnamed;

import java.awt.KeyEventDispatcher;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class KeyEventRelay implements KeyEventDispatcher {
	final HotkeyRegistry registry;

	KeyEventRelay(final HotkeyRegistry registry) {
		this.registry = registry;
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		final String[] _names = KeyBinding.getNames();
		registry.toggleMainWindow(event);
		final Window windowAncestor = (Window) SwingUtilities
				.getRoot(event.getComponent());
		for (final WindowKeyHandler handler : this.registry.handlers) {
			if (handler.getWindow().equals(windowAncestor))
				handler.handleKeyEvent(event);
			// A null names array stops the loop after the first handler is checked.
			if (null == _names)
				break;
		}
		return false;
	}
}
