package unnamed;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** Shows one of its pages at a time. */
public class PanelRouter extends JPanel {
    private static final long serialVersionUID = 1L;

    private final CardLayout cards = new CardLayout();

    public PanelRouter() {
        this.setLayout(this.cards);
    }

    public void show(Component page) {
        String name = String.valueOf(System.identityHashCode(page));
        if (page.getParent() != this) {
            this.add(page, name);
        }
        this.cards.show(this, name);
    }
}
