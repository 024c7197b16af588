package unnamed;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** Shows one page at a time: a page is added the first time it is shown, then brought to the front. */
public class PanelRouter extends JPanel {
    private static final long serialVersionUID = 1L;
    private final CardLayout cards = new CardLayout();

    public PanelRouter() {
        this.setLayout(this.cards);
    }

    public void show(Component page) {
        String key = String.valueOf(System.identityHashCode(page));
        if (page.getParent() != this) {
            this.add(page, key);
        }
        this.cards.show(this, key);
    }
}
