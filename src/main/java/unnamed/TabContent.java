package unnamed;

import javax.swing.JPanel;

/** The lower pane of a session tab, shown under the tab strip. */
public class TabContent extends JPanel {
    private static final long serialVersionUID = 1L;

    final SessionTab tab;
    String key;

    public TabContent(SessionTab tab) {
        this.tab = tab;
    }

    public void refresh() {
        this.revalidate();
        this.repaint();
    }

    public void close() {
        this.removeAll();
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void applyTheme() {
        this.repaint();
    }
}
