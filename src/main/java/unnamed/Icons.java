package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/** Shared images and colours of the window; a plain square stands in for the program icon. */
public class Icons {
    public static final Color PANEL_BACKGROUND = new Color(236, 236, 236);
    public static final Color PANEL_BORDER = new Color(210, 210, 210);
    public static Color selectionColor = new Color(255, 255, 255);
    public static final Image APP_ICON = createIcon();

    private static Image createIcon() {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(24, 131, 215));
        g.fillRoundRect(2, 2, 28, 28, 8, 8);
        g.dispose();
        return image;
    }
}
