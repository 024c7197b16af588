package unnamed;

/**
 * A VT100 character set that a G0..G3 graphic set can designate, named by its final character.
 * lookup takes the position of a character within 0x20..0x7F and gives its replacement, or -1.
 */
public class CharMap {
    public static final CharMap ASCII = new CharMap(0, "");
    public static final CharMap UK = new CharMap('#' - 0x20, "\u00a3");
    public static final CharMap DEC_GRAPHICS = new CharMap('_' - 0x20,
            "\u00a0\u25c6\u2592\u2409\u240c\u240d\u240a\u00b0\u00b1\u2424\u240b\u2518\u2510\u250c\u2514\u253c"
            + "\u23ba\u23bb\u2500\u23bc\u23bd\u251c\u2524\u2534\u252c\u2502\u2264\u2265\u03c0\u2260\u00a3\u00b7");

    private final int first;
    private final String chars;

    private CharMap(int first, String chars) {
        this.first = first;
        this.chars = chars;
    }

    public static CharMap of(char c) {
        switch (c) {
            case '0':
                return DEC_GRAPHICS;
            case 'A':
                return UK;
            default:
                return ASCII;
        }
    }

    public int lookup(int index) {
        int n = index - this.first;
        if (n < 0 || n >= this.chars.length()) {
            return -1;
        }
        return this.chars.charAt(n);
    }
}
