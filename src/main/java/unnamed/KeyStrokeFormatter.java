/*
 * Turns key strokes into readable text and builds menu items whose accelerator is the key bound to
 * an action code.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** Key strokes as text, and menu items that show their action's key binding. */
public class KeyStrokeFormatter {
    public static JMenuItem createMenuItem(int actionCode, Action action) {
        JMenuItem item = new JMenuItem(action);
        // With no binding for the code the item is still built, only without an accelerator.
        KeyBinding binding = AppContext.getInstance().getResources().getBinding(actionCode);
        if (binding != null) {
            item.setAccelerator(binding.getKeyStroke());
        }
        return item;
    }

    public static String format(KeyStroke keyStroke) {
        String modifiers = InputEvent.getModifiersExText(keyStroke.getModifiers());
        String key = KeyEvent.getKeyText(keyStroke.getKeyCode());
        // Modifier text, a plus sign, then the key text, such as Ctrl+T on an English system; with
        // no modifiers only the key text is returned.
        return modifiers.isEmpty() ? key : modifiers + "+" + key;
    }
}
