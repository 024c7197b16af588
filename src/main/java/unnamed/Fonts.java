/*
 * Builds the shared fonts once, as static constants. All are sans-serif at fixed point sizes,
 * except the icon fonts, which come from a TrueType resource on the class path. Each Fonts
 * instance also owns one Monitor, which getMonitor hands out.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

/** The program's fonts, and the monitor of its open main windows. */
public class Fonts {
    public static final Font regular = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public static final Font small = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    public static final Font label = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    public static final Font title = new Font(Font.SANS_SERIF, Font.BOLD, 12);
    public static final Font MENU = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public static final Font SEARCH = new Font(Font.SANS_SERIF, Font.PLAIN, 14);
    public static final Font LINK = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public static final Font STATUS = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    public static final Font buttonFont = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    /**
     * Declared before MENU_ICON because static fields initialise in text order; in the reverse
     * order MENU_ICON would read null.
     */
    public static final Font iconFont = loadIconFont(14f);
    public static final Font MENU_ICON = iconFont.deriveFont(16f);

    private final Monitor monitor = new Monitor();

    public Monitor getMonitor() {
        return this.monitor;
    }

    /**
     * Returns the resource font at the given size. A missing resource or an unreadable font falls
     * back to a plain Dialog font, with the size cut to an int, e.g. 14.5f becomes 14; only the
     * unreadable case is logged.
     */
    private static Font loadIconFont(float size) {
        try (InputStream in = Fonts.class.getResourceAsStream("/de/jensd/fx/glyphs/fontawesome/fontawesome-webfont.ttf")) {
            if (in != null) {
                return Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(size);
            }
        } catch (IOException | FontFormatException e) {
            Logger.log("icon font not loaded: " + e);
        }
        return new Font(Font.DIALOG, Font.PLAIN, (int) size);
    }
}
