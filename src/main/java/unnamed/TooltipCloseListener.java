/*
 * Closes the owner's tooltip when the listened component or one of its ancestors is hidden,
 * removed from the hierarchy or moved.
 */
package unnamed;

import javax.swing.event.AncestorEvent;

class TooltipCloseListener extends AncestorAdapter {
    final TooltipSupport owner;

    TooltipCloseListener(TooltipSupport owner) {
        this.owner = owner;

    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
        owner.closeTooltip();
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
        owner.closeTooltip();
    }

}
