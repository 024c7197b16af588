/*
 * Holds three colours fixed at construction, with getters only. Nothing here checks them for null,
 * so callers get back exactly what was passed in.
 */
package unnamed;

import java.awt.Color;

/** The colours of a theme: panel background, accent and selection. */
public class ColorScheme {
    private final Color backgroundColor;
    private final Color color;
    private final Color selection;

    public ColorScheme(Color backgroundColor, Color color, Color selection) {
        this.backgroundColor = backgroundColor;
        this.color = color;
        this.selection = selection;
    }

    public Color getBackgroundColor() {
        return this.backgroundColor;
    }

    public Color getColor() {
        return this.color;
    }

    public Color getSelection() {
        return this.selection;
    }
}
