/*
 * A small dialog, centred on its owner, whose single label shows the step a long remote task is on
 * through setMessage.
 */
package unnamed;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JLabel;

/** Shows what a long remote task is working on. */
public class ProgressDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a space so the label has a text height before the first message.
     */
    final JLabel label = new JLabel(" ");

    public ProgressDialog(Window owner) {
        super(owner);
        getContentPane().add(this.label);
        setSize(400, 80);
        setLocationRelativeTo(owner);
    }

    public void setMessage(String message) {
        this.label.setText(message);
    }
}
