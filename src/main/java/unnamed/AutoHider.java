package unnamed;

/** The main window's action mode: a session tab shown on its own while the mode is on. */
public class AutoHider {
    final MainFrame frame;
    SessionTab tab;

    public AutoHider(MainFrame frame) {
        this.frame = frame;
    }

    public void show(SessionTab tab) {
        this.tab = tab;
    }

    public void hide() {
        this.tab = null;
    }
}
