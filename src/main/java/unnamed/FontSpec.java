/*
 * Holds a font together with a style flag and a float size, and bases equality and the hash code
 * on all three fields.
 */
package unnamed;

import java.awt.Font;

public class FontSpec {
    private final Font font;
    private final int style;
    private final float size;

    public FontSpec(Font font, int style, float size) {
        this.font = font;
        this.style = style;
        this.size = size;
    }

    public Font getFont() {
        return font;
    }

    public int getStyle() {
        return style;
    }

    public float getSize() {
        return size;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FontSpec)) return false;

        FontSpec fontSpec = (FontSpec) o;

        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, which ==
        // does not.
        if (Float.compare(fontSpec.size, size) != 0) return false;
        if (style != fontSpec.style) return false;
        // A spec whose font is null can equal only itself, through the identity check above.
        if (font != null) {
            if (!font.equals(fontSpec.font)) return false;
        } else return false;

        return true;
    }

    public int hashCode() {
        int result = font.hashCode();
        result = 31 * result + style;
        result = 31 * result + (size != +0.0f ? Float.floatToIntBits(size) : 0);
        return result;
    }


}
