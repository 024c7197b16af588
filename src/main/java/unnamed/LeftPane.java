package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The main window's left pane: the saved connections tree and the selected session's ping statistics. */
public class LeftPane extends JPanel {
    private static final long serialVersionUID = 1L;

    PingStats stats;
    String key;
    boolean listShown;
    boolean homeShown;
    boolean registered;
    final FileBrowserPanel2 browser = new FileBrowserPanel2();

    public LeftPane() {
        this.setMinimumSize(new Dimension(120, 0));
        this.setPreferredSize(new Dimension(220, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Icons.PANEL_BORDER));
        this.setLayout(new BorderLayout());
        this.browser.setTreeController(new TreeController(this.browser));
        this.browser.registerListeners();
        this.add(this.browser, BorderLayout.CENTER);
    }

    public void update(PingStats stats, String key) {
        this.stats = stats;
        this.key = key;
        this.repaint();
    }

    public void showList() {
        this.listShown = true;
        this.homeShown = false;
    }

    public void showHome() {
        this.homeShown = true;
        this.listShown = false;
    }

    public void clear() {
        this.listShown = false;
        this.homeShown = false;
        this.repaint();
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
