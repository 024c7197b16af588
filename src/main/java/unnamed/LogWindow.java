/*
 * A modeless dialog with a read-only text area that is refilled from Logger's lines each time it
 * is made visible.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Shows the lines the program has logged. */
public class LogWindow extends JDialog {
    private static final long serialVersionUID = 1L;

    final JTextArea text = new JTextArea();

    public LogWindow(Window owner) {
        super(owner);
        this.setTitle(AppInfo.NAME);
        this.text.setEditable(false);
        this.text.setFont(Fonts.regular);
        this.add(new JScrollPane(this.text));
        this.setSize(640, 400);
    }

    /** Shows the window with every line logged so far. */
    public void refresh() {
        StringBuilder builder = new StringBuilder();
        for (String line : Logger.getLines()) {
            builder.append(line).append('\n');
        }
        this.text.setText(builder.toString());
        // Puts the caret at the end so the scroll pane shows the newest lines.
        this.text.setCaretPosition(this.text.getDocument().getLength());
    }

    @Override
    public void setVisible(boolean visible) {
        // Reloading comes before super.setVisible, so the dialog appears with current text; a call
        // with true also reloads it when the dialog is already open.
        if (visible) {
            this.refresh();
        }
        super.setVisible(visible);
    }
}
