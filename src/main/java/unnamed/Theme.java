package unnamed;

import java.awt.Color;

/** The program's look: the tab strip background and the colour scheme. */
public class Theme {
    public static Color background = new Color(238, 238, 238);

    private final ColorScheme colors = new ColorScheme(Color.white, new Color(10, 132, 255), new Color(205, 225, 245));

    public ColorScheme getColors() {
        return this.colors;
    }
}
