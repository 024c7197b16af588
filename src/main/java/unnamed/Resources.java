/*
 * Holds the settings as a Properties map read from and written to the file at
 * AppConfig.settingsPath. The key bindings are built with defaults in the constructor; load
 * overrides them from binding.N entries, and save writes them back. The history popup's entries
 * travel as history.0, history.1 and so on. Typed getters parse on each call, falling back to a
 * default when a value is missing or unparsable, and setters change only memory until save runs.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.TreeMap;

/** The persisted settings: window state, key bindings and options, kept in the settings file. */
public class Resources {
    /**
     * Values of the layoutMode setting; LAYOUT_FULL is the default.
     */
    public static final int LAYOUT_FULL = 0;
    public static final int LAYOUT_SPLIT = 1;
    /**
     * Values of the viewMode setting; VIEW_MODE_1 is the default.
     */
    public static final int VIEW_MODE_1 = 1;
    public static final int VIEW_MODE_2 = 2;
    public static final int VIEW_MODE_3 = 3;
    public static final int VIEW_MODE_4 = 4;
    public static final int VIEW_MODE_5 = 5;
    public static final int VIEW_MODE_6 = 6;

    private final Properties values = new Properties();
    /**
     * Bindings keyed by their action number; the key set stays the one built in the constructor.
     */
    private final HashMap<Integer, KeyBinding> bindings = new HashMap<Integer, KeyBinding>();

    /**
     * Default bindings, which load can later change from the file.
     */
    public Resources() {
        this.addBinding(ActionCodes.TOGGLE_MAIN_WINDOW, "Toggle main window", InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_M);
        this.addBinding(ActionCodes.NEXT_TAB, "Next tab", InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_PAGE_DOWN);
        this.addBinding(ActionCodes.PREVIOUS_TAB, "Previous tab", InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_PAGE_UP);
        this.addBinding(ActionCodes.CLOSE_TAB, "Close tab", InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_W);
        this.addBinding(ActionCodes.DETACH_TAB, "Detach tab", InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_D);
    }

    private void addBinding(int number, String name, int modifiers, int keyCode) {
        this.bindings.put(number, new KeyBinding(number, name, modifiers, keyCode));
    }

    public void load() {
        File file = new File(AppConfig.settingsPath);
        // Clearing first means a missing or unreadable file leaves every setting at its default.
        this.values.clear();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                this.values.load(in);
            } catch (IOException e) {
                // A read error is only logged; values read before it stay in the map.
                Logger.log("settings not read: " + e);
            }
        }
        for (KeyBinding binding : this.bindings.values()) {
            String value = this.values.getProperty("binding." + binding.getNumber());
            // Stored as "modifiers,keyCode": "2,77" sets modifiers 2 and key code 77; a value
            // without a comma keeps the default.
            if (value != null && value.contains(",")) {
                String[] parts = value.split(",");
                binding.setModifiers(Integer.parseInt(parts[0].trim()));
                binding.setKeyCode(Integer.parseInt(parts[1].trim()));
                // The key stroke is rebuilt after both parts change so it matches them.
                binding.updateKeyStroke();
            }
        }
        ArrayList<Suggestion> history = new ArrayList<Suggestion>();
        // Reads history.0, history.1 and so on, stopping at the first missing index, so a gap
        // hides later entries.
        for (int i = 0; this.values.containsKey("history." + i); i++) {
            String line = this.values.getProperty("history." + i);
            // The line is both key and text, and its index is its stored position.
            Suggestion entry = new Suggestion(line, line);
            entry.setIndex(i);
            history.add(entry);
        }
        HistoryPopup.history.setItems(history);
    }

    public void save() {
        for (KeyBinding binding : this.bindings.values()) {
            this.values.setProperty("binding." + binding.getNumber(), binding.getModifiers() + "," + binding.getKeyCode());
        }
        // stringPropertyNames is a copy, so removing keys while looping over it is allowed.
        for (String key : this.values.stringPropertyNames()) {
            if (key.startsWith("history.")) {
                // Old entries are cleared first so a shorter list leaves no stale history.N
                // behind.
                this.values.remove(key);
            }
        }
        ArrayList<Suggestion> history = HistoryPopup.history.getItems();
        for (int i = 0; i < history.size(); i++) {
            this.values.setProperty("history." + i, history.get(i).getKey());
        }
        File file = new File(AppConfig.settingsPath);
        // Creates the settings folder if absent so the first save can write the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            this.values.store(out, AppInfo.NAME);
        } catch (IOException e) {
            // A write error is only logged; the values stay in memory.
            Logger.log("settings not saved: " + e);
        }
    }

    private boolean getFlag(String key, boolean defaultValue) {
        // Any stored text other than true, in any case, reads as false.
        return Boolean.parseBoolean(this.values.getProperty(key, String.valueOf(defaultValue)));
    }

    private int getInt(String key, int defaultValue) {
        try {
            // Trims first, so " 220 " reads as 220; text that is not a number gives the default.
            return Integer.parseInt(this.values.getProperty(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setFlag(String key, boolean value) {
        this.values.setProperty(key, String.valueOf(value));
    }

    public KeyBinding getBinding(int number) {
        return this.bindings.get(number);
    }

    public Rectangle getBounds() {
        // With no stored width the window has never been saved, so null lets the caller choose its
        // own bounds.
        if (!this.values.containsKey("bounds.width")) {
            return null;
        }
        return new Rectangle(this.getInt("bounds.x", 0), this.getInt("bounds.y", 0), this.getInt("bounds.width", 0), this.getInt("bounds.height", 0));
    }

    public void setBounds(Rectangle bounds) {
        if (bounds == null) {
            // null leaves the stored bounds as they were.
            return;
        }
        this.values.setProperty("bounds.x", String.valueOf(bounds.x));
        this.values.setProperty("bounds.y", String.valueOf(bounds.y));
        this.values.setProperty("bounds.width", String.valueOf(bounds.width));
        this.values.setProperty("bounds.height", String.valueOf(bounds.height));
    }

    public boolean isMaximized() {
        return this.getFlag("maximized", false);
    }

    public void setMaximized(boolean maximized) {
        this.setFlag("maximized", maximized);
    }

    public int getDividerPos() {
        // The divider sits at 220 until a position is saved.
        return this.getInt("divider", 220);
    }

    public void setDividerPos(int position) {
        this.values.setProperty("divider", String.valueOf(position));
    }

    public void setTabDivider(int position) {
        this.values.setProperty("tabDivider", String.valueOf(position));
    }

    public int getSplitLeft() {
        return this.getInt("splitLeft", 0);
    }

    public boolean isLeftPaneShown() {
        return this.getFlag("leftPane", true);
    }

    public void setLeftPaneShown(boolean shown) {
        this.setFlag("leftPane", shown);
    }

    public boolean isAutoStart() {
        return this.getFlag("autoStart", false);
    }

    public boolean isShowCascade() {
        return this.getFlag("showCascade", false);
    }

    public boolean isConfirmClose() {
        return this.getFlag("confirmClose", false);
    }

    public void setConfirmClose(boolean confirm) {
        this.setFlag("confirmClose", confirm);
    }

    public boolean isShowTooltips() {
        return this.getFlag("showTooltips", true);
    }

    public void setShowTooltips(boolean show) {
        this.setFlag("showTooltips", show);
    }

    public boolean isAutoSave() {
        return this.getFlag("autoSave", false);
    }

    public void setAutoSave(boolean autoSave) {
        this.setFlag("autoSave", autoSave);
    }

    public boolean isRememberLogin() {
        return this.getFlag("rememberLogin", false);
    }

    public void setRememberLogin(boolean remember) {
        this.setFlag("rememberLogin", remember);
    }

    /** The key bindings in the order of their numbers. */
    public Collection<KeyBinding> getBindings() {
        // Copies into a TreeMap to sort by number; the returned view belongs to that copy.
        return new TreeMap<Integer, KeyBinding>(this.bindings).values();
    }

    public boolean isHideOnClose() {
        return this.getFlag("hideOnClose", false);
    }

    /** The address of a named web page (help, forum, update); "" when none is set. */
    public String getLink(String name) {
        // Read from link.NAME; for example link.help holds the help page address.
        return this.values.getProperty("link." + name, "").trim();
    }

    public int getLayoutMode() {
        return this.getInt("layoutMode", LAYOUT_FULL);
    }

    /** Connections changed or opened after this time count as recent. */
    public long getRecentCutoff() {
        // recentDays defaults to 7, giving now minus 604,800,000 ms; the 24L makes the product
        // long, so large day counts do not overflow int.
        return System.currentTimeMillis() - this.getInt("recentDays", 7) * 24L * 60 * 60 * 1000;
    }

    public int getViewMode() {
        return this.getInt("viewMode", VIEW_MODE_1);
    }

    public void setViewMode(int mode) {
        this.values.setProperty("viewMode", String.valueOf(mode));
    }

    public boolean isOptionEnabled() {
        return this.getFlag("treeOption", false);
    }

    public void setOptionEnabled(boolean enabled) {
        this.setFlag("treeOption", enabled);
    }

    /** A setting's text, or defaultValue when it is not set. */
    public String getValue(String key, String defaultValue) {
        String value = this.values.getProperty(key);
        // Stored text is trimmed; an unset key gives defaultValue as it is.
        return value == null ? defaultValue : value.trim();
    }

    public int getValue(String key, int defaultValue) {
        return this.getInt(key, defaultValue);
    }

    /** The proxy named id, from the settings proxy.ID.type (socks5 or tunnel), .host, .port, .username, .password; null when it has no host. */
    public ProxySettings getProxySettings(String id) {
        String prefix = "proxy." + id + ".";
        String host = this.getValue(prefix + "host", "");
        if (host.isEmpty()) {
            return null;
        }
        String type = this.getValue(prefix + "type", "");
        // A host "h" with type socks5 and port 1080 gives TYPE_SOCKS5, h, 1080; an unknown type
        // gives 0, and a missing port gives 0.
        return new ProxySettings("socks5".equals(type) ? ProxySettings.TYPE_SOCKS5 : "tunnel".equals(type) ? ProxySettings.TYPE_TUNNEL : 0,
                host, this.getInt(prefix + "port", 0), this.getValue(prefix + "username", ""), this.getValue(prefix + "password", ""));
    }
}
