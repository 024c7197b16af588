/*
 * Installs one global key event dispatcher at construction, and every key event reaches
 * toggleMainWindow and the registered WindowKeyHandlers through it. toggleMainWindow shows or
 * hides the main window when the event matches the TOGGLE_MAIN_WINDOW binding, unless the event
 * comes from a PopupWindow.
 */
package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class HotkeyRegistry {

	KeyboardFocusManager focusManager;

	/**
	 * Read by KeyEventRelay for each event, so a handler added later takes effect from the next
	 * event.
	 */
	ArrayList<WindowKeyHandler> handlers = new ArrayList<WindowKeyHandler>();

	public HotkeyRegistry() {
		focusManager = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		// Registered with the current focus manager, so events reach it before the focused
		// component.
		focusManager
				.addKeyEventDispatcher(new KeyEventRelay(this));
	}

	public void addHandler(final WindowKeyHandler handler) {
		handlers.add(handler);
	}
	
	void toggleMainWindow(final KeyEvent event) {
		// The root of the event's source component, cast on the assumption that it is a Window.
		final Window windowAncestor = (Window) SwingUtilities
				.getRoot(event.getComponent());
		final String[] _names = KeyBinding.getNames();
				final KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(event);
		// Compares against the binding's cached KeyStroke, which only changes through
		// updateKeyStroke or setKeyStroke.
		if (keyStroke.equals(AppContext.getInstance().getResources().getBinding(ActionCodes.TOGGLE_MAIN_WINDOW)
				.getKeyStroke()))
			if (!windowAncestor.getClass().equals(PopupWindow.class)) {
				final MainFrame frame = AppContext.getInstance().getWindows().getMainWindow();
				if (frame.isVisible())
					frame.hideDialog();
				else {
					frame.showDialog();
					// With a null names array the window is shown and then hidden again at once.
					if (null == _names)
						frame.hideDialog();
				}
				return;
			}
	}
}
