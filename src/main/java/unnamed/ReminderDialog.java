package unnamed;

import javax.swing.JOptionPane;

/** A plain message dialog with the given text. */
public class ReminderDialog {
    public static void show(String message) {
        JOptionPane.showMessageDialog(null, message);
    }
}
