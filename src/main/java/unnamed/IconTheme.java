package unnamed;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/** Tool icons by name from the resources beside the classes; a plain tree icon where none is found. */
public class IconTheme {
    public ImageIcon getIcon(String name) {
        URL url = name == null || name.isEmpty() ? null : IconTheme.class.getResource(name);
        if (url != null) {
            return new ImageIcon(url);
        }
        Icon icon = UIManager.getIcon("Tree.leafIcon");
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        if (icon != null) {
            icon.paintIcon(null, image.getGraphics(), (16 - icon.getIconWidth()) / 2, (16 - icon.getIconHeight()) / 2);
        }
        return new ImageIcon(image);
    }
}
