package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu Window > detach: shows the current session tab in a window of its own. */
class NamedAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final MainFrame frame;

    NamedAction(MainFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.frame.getCurrentTab() != null) {
            this.frame.detachTab(this.frame.getCurrentTab());
        }
    }
}
