/*
 * Describes one menu command: a label, the key strokes that trigger it, an event filter and
 * optional mnemonic, enabled check and separator. dispatch looks for a matching shortcut in a
 * MenuGroup and then its ancestors, and accept decides whether the event is handled. addToMenu
 * builds a popup menu with ancestor groups' items above the group's own, and createMenuItem turns
 * each shortcut into a JMenuItem whose action refers back to it.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Supplier;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class KeyShortcut {

	/* Fields */
	private final String label;
	/**
	 * The first stroke is the menu accelerator and supplies getKeyCode and getModifiers.
	 */
	private final KeyStroke[] keyStrokes;
	private final Predicate<KeyEvent> eventFilter;
	private Character mnemonic = null;
	private Supplier<Boolean> enabledSupplier = null;
	private Integer mnemonicCode = null;
	private boolean separatorBefore = false;
	
	/* Constructor(s) */
	public KeyShortcut(String label, KeyStroke[] keyStrokes, Predicate<KeyEvent> eventFilter) {
		this.label = label;
		this.keyStrokes = keyStrokes;
		this.eventFilter = eventFilter;
	}

	static Predicate getEventFilter(KeyShortcut keyShortcut) {
		return keyShortcut.eventFilter;
	}

	/* Public methods */
    public boolean matches(KeyEvent ev) {
    	// The event is turned into a KeyStroke and compared with each stroke in order. When the
    	// control flag is null, only the first stroke is tested.
    	String flag = GraphView.getControlFlag();
        for (KeyStroke keyStroke: keyStrokes) {
            if (keyStroke.equals(KeyStroke.getKeyStrokeForEvent(ev))) {
                return true;
            }
            if (flag == null) break;
        }
        return false;        
    }

    public boolean accept(KeyEvent ev) {
        // A disabled shortcut refuses the event without consulting the filter.
        if (enabledSupplier != null) {
        	if (!enabledSupplier.get()) return false;
        }
        return eventFilter.apply(ev);        
    }

    /**
     * The first matching item in the group decides the result through accept, even when accept
     * returns false. With no match the search moves to the parent group, and it returns false at
     * the top of the chain.
     */
    public static boolean dispatch(MenuGroup group, KeyEvent ev) {
    	String flag = GraphView.getControlFlag();
        if (group.getMenuItems() != null) for (KeyShortcut shortcut: group.getMenuItems()) {
            if (shortcut.matches(ev)) {
                return shortcut.accept(ev);
            }
            if (flag == null) break;
        }
        if (group.getParentGroup() != null) {
            return dispatch(group.getParentGroup(), ev);
        }
        return false;
    }

    public static boolean addToMenu(JPopupMenu menu, MenuGroup group) {
    	String flag = GraphView.getControlFlag();
    	boolean added = false;
        boolean separatorDue = false;        
        if (group.getParentGroup() != null) {
            // Ancestors are added first, so the outermost group's items sit at the top of the
            // menu.
            added = addToMenu(menu, group.getParentGroup());
            separatorDue = added;
        }
        if (group.getMenuItems() != null) {
        	for (KeyShortcut shortcut: group.getMenuItems()) {
        		// A separator owed by a non-empty parent block is kept. If the parent added two
        		// items and this group has one, the menu gets a separator and then that item.
        		if (!separatorDue) {
        			separatorDue = shortcut.isSeparatorBefore();
        		}
        		if (separatorDue) {
        			menu.addSeparator();
        			separatorDue = false;
        		}
        		menu.add(shortcut.createMenuItem());
        		added = true;
                if (flag == null) break;
        	}
        }
        return added;
    }

    /**
     * Gives the first stroke's code, or 0 when there are no strokes.
     */
    public int getKeyCode() {
    	for (KeyStroke keyStroke: keyStrokes) {
    		return keyStroke.getKeyCode();
    	}
    	return 0;
    }

    public int getModifiers() {
    	for (KeyStroke keyStroke: keyStrokes) {
    		return keyStroke.getModifiers();
    	}
    	return 0;
    }

    public String getLabel() {
		return label;
	}

	public KeyShortcut setMnemonic(Character c) {
		mnemonic = c;
		return this;
	}

	public KeyShortcut setMnemonicCode(Integer i) {
		mnemonicCode = i;
		return this;
	}

	public boolean isEnabled() {
		return this.enabledSupplier != null ? enabledSupplier.get() : true;
	}

	public KeyShortcut setEnabledSupplier(Supplier<Boolean> enabledSupplier) {
		this.enabledSupplier = enabledSupplier;
		return this;
	}

	public KeyShortcut setSeparatorBefore(boolean separatorBefore) {
		this.separatorBefore = separatorBefore;
		return this;
	}

	public JMenuItem createMenuItem() {
		JMenuItem menuItem = new JMenuItem(label);
		if (mnemonic != null) {
			menuItem.setMnemonic(mnemonic);
		}
		if (mnemonicCode != null) {
			// Set after the character mnemonic, so a mnemonic code wins when both are given.
			menuItem.setMnemonic(mnemonicCode);
		}
		if (keyStrokes.length > 0) {
			menuItem.setAccelerator(keyStrokes[0]);
		}
		menuItem.addActionListener(new MenuItemAction(this));
		// The supplier is read once here, so the item shows the enabled state at the moment it is
		// created.
		menuItem.setEnabled(isEnabled());
		return menuItem;
	}

	public boolean isSeparatorBefore() {
		return this.separatorBefore;
	}

}
