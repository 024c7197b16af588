/*
 * Holds one numbered, named key binding and caches the Swing KeyStroke built from its key code and
 * modifiers. setKeyCode and setModifiers do not rebuild that cache, so callers must call
 * updateKeyStroke afterwards before getKeyStroke or stroke comparisons see the change. A static
 * names array is shared through getNames and setNames, and a two-element array is filled in at
 * class load if it is null.
 */
package unnamed;

import javax.swing.KeyStroke;

public class KeyBinding {

	int number;

	int modifiers;

	int keyCode;

	String name;

	KeyStroke keyStroke;
	
	public KeyBinding(final int number, final String name,
			final int modifiers, final int keyCode) {
		this.number = number;
		this.name = name;
		this.modifiers = modifiers;
		this.keyCode = keyCode;
		// Builds the cache so it matches the constructor arguments from the start.
		updateKeyStroke();
	}

	public void updateKeyStroke() {
		// KeyStroke.getKeyStroke returns shared instances that compare by key code and modifiers,
		// so equals against a stroke from an event works.
		keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(final int modifiers) {
		this.modifiers = modifiers;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(final int keyCode) {
		this.keyCode = keyCode;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(final int number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	public void setKeyStroke(final KeyStroke keyStroke) {
		// Leaves keyCode and modifiers unchanged, and a later updateKeyStroke overwrites this
		// value from them.
		this.keyStroke = keyStroke;
	}
	
	/**
	 * Shared by every binding; HotkeyRegistry and KeyEventRelay test it for null.
	 */
	private static String[] names = null;

	public static void setNames(final String[] names){
		KeyBinding.names = names;
	};

	public static String[] getNames(){
		return KeyBinding.names;
	}
	
	static {
	    
	    if (KeyBinding.getNames() == null)
	        KeyBinding.setNames(new String[2]);
	}
	
}
