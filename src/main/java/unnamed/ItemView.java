package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** A session's view: the panel that holds its terminal and hands it the keyboard focus. */
public class ItemView extends JPanel {
    private static final long serialVersionUID = 1L;

    final SessionTab tab;
    final CanvasView terminal;

    public ItemView(SessionTab tab, CanvasView terminal) {
        super(new BorderLayout());
        this.tab = tab;
        this.terminal = terminal;
        this.takeTerminal();
    }

    /** Puts the terminal back in this view, as after it was taken out to move windows. */
    void takeTerminal() {
        if (this.terminal.getParent() != this) {
            this.add(this.terminal, BorderLayout.CENTER);
            this.revalidate();
        }
    }

    @Override
    public void requestFocus() {
        this.terminal.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return this.terminal.requestFocusInWindow();
    }
}
