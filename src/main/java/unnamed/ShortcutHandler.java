/*
 * Handles key events for one window on behalf of a MainFrame's tab set. Alt or Ctrl with a digit
 * selects the tab at that index, the next and previous bindings move the selection, and the
 * CLOSE_TAB binding hides the current tab. The checks run in order, so one event can trigger more
 * than one action unless BasePanel.getFlag() returned true.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.commons.lang.StringUtils;

class ShortcutHandler extends WindowKeyHandler {

	final KeyBinding nextTabBinding;

	final KeyBinding previousTabBinding;

	final MainFrame owner;

	ShortcutHandler(final MainFrame owner, final Window windowAncestor,
			final KeyBinding nextTabBinding,
			final KeyBinding previousTabBinding) {
		super(windowAncestor);
		this.owner = owner;
		this.nextTabBinding = nextTabBinding;
		this.previousTabBinding = previousTabBinding;
	}

	@Override
	public void handleKeyEvent(final KeyEvent event) {
		final boolean shouldExit = BasePanel.getFlag();
		final KeyStroke keyStroke = KeyStroke
				.getKeyStrokeForEvent(event);
		// A digit pressed with Alt or Ctrl selects the matching tab
		if (event.getModifiers() == InputEvent.CTRL_MASK
				|| event.getModifiers() == InputEvent.ALT_MASK
				|| event.isAltDown() || event.isControlDown()) {
			// Stays 0 for keys that are not digits, so no tab is selected.
			int number = 0;
			try {
				// A key with no character gives CHAR_UNDEFINED, which is not numeric and leaves
				// number at 0.
				final String s = (event.getKeyChar() + "").trim();
				if (!s.equals("") && StringUtils.isNumeric(s))
					number = Integer.parseInt(s);					
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The string is a single character, so only 1 to 9 get past this check; e.g. Ctrl+3
			// passes 3 to cellAt, and 0 is skipped.
			if (number > 0) {
				final ViewRef tabView = owner.tabs
						.cellAt(number);
				// A null result, meaning there is no cell for that number, is ignored.
				if (tabView != null) {
					owner.tabs.selectCell(tabView);
				}
			}
		}
		if (keyStroke.equals(nextTabBinding.getKeyStroke())) {
			owner.tabs.selectNext();
			// When the flag is true, a matched binding ends handling here.
			if (shouldExit)
				return;
		}
		if (keyStroke.equals(this.previousTabBinding.getKeyStroke())) {
			owner.tabs.selectPrevious();
			if (shouldExit)
				return;
		}
		if (keyStroke.equals(AppContext.getInstance().getResources()
				.getBinding(ActionCodes.CLOSE_TAB).getKeyStroke()))
			owner.tabs.hideCell(owner.tabs.getCurrentCell());
	}
}
