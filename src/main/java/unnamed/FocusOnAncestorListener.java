/*
 * When the listened component or one of its ancestors is made visible, asks the focus target taken
 * from the outer panel to request focus in its window.
 */
package unnamed;

import javax.swing.event.AncestorEvent;

class FocusOnAncestorListener extends AncestorAdapter {
    final FocusingPanelHost owner;
    final FocusingPanel outer;

    FocusOnAncestorListener(FocusingPanel outer, FocusingPanelHost owner) {
        this.outer = outer;
        this.owner = owner;

    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        FocusingPanel.focusTarget(outer).requestFocusInWindow();
    }

}
