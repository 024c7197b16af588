package unnamed;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A panel that gives the focus to its default component each time it is shown. */
public class FocusingPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    Component focusComponent;

    public FocusingPanel(FocusingPanelHost host, LayoutManager layout) {
        super(layout);
        this.addAncestorListener(new FocusOnAncestorListener(this, host));
    }

    /** The component that gets the focus; the panel itself while none is set. */
    static Component focusTarget(FocusingPanel panel) {
        return panel.focusComponent != null ? panel.focusComponent : panel;
    }
}
