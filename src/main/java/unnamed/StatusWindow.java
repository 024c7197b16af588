/*
 * A read-only dialog that rebuilds its text each time it is shown. It lists the count reported by
 * the fonts' monitor as windows, the main window's tab count and the licence's registered and
 * trial flags.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Shows the program's state: its open windows and tabs and the licence. */
public class StatusWindow extends JDialog {
    private static final long serialVersionUID = 1L;

    final JTextArea text = new JTextArea();

    public StatusWindow(Window owner) {
        super(owner);
        this.setTitle(AppInfo.NAME);
        this.text.setEditable(false);
        this.add(new JScrollPane(this.text));
        this.setSize(360, 200);
    }

    @Override
    public void setVisible(boolean visible) {
        // The text is only rebuilt when showing; hiding leaves it as it was.
        if (visible) {
            AppContext context = AppContext.getInstance();
            MainFrame frame = context.getWindows().getMainWindow();
            StringBuilder builder = new StringBuilder();
            builder.append("windows: ").append(context.getFonts().getMonitor().getCount()).append('\n');
            // Without a main window the tabs line is left out.
            if (frame != null) {
                builder.append("tabs: ").append(frame.getTabs().getCells().size()).append('\n');
            }
            builder.append("registered: ").append(context.getLicense().isRegistered()).append('\n');
            builder.append("trial: ").append(context.getLicense().isTrial()).append('\n');
            this.text.setText(builder.toString());
        }
        super.setVisible(visible);
    }
}
