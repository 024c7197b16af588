package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/** Small Swing helpers: icon buttons, taking components out of their parents, colours. */
public class SwingUtils {

    /** A borderless button showing one icon-font glyph. */
    public static HintLabel iconButton(String glyph) {
        HintLabel button = new HintLabel(glyph);
        button.setFont(Fonts.iconFont);
        return button;
    }

    /** Takes the component out of its parent, which is laid out again. */
    public static void detachComponent(Component component) {
        Container parent = component.getParent();
        if (parent != null) {
            parent.remove(component);
            parent.revalidate();
            parent.repaint();
        }
    }

    /** Empties a container of its children. */
    public static void release(Object object) {
        if (object instanceof Container) {
            ((Container) object).removeAll();
        }
    }

    /** The colour at half opacity. */
    public static Color withAlpha(Color color) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), 128);
    }
}
