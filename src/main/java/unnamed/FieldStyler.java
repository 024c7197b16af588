package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.text.JTextComponent;

/** Gives a text field the program's font and a thin padded border. */
public class FieldStyler {
    public static void apply(JTextComponent field) {
        field.setFont(Fonts.regular);
        field.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(new Color(200, 200, 200)),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
    }
}
