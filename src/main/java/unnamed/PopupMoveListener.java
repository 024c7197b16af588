/*
 * When the listened component or one of its ancestors moves, passes the component and the x, y,
 * width and height fixed at construction to the owner's updatePopupBounds, so each move applies
 * the same bounds.
 */
package unnamed;

import java.awt.Component;

import javax.swing.event.AncestorEvent;

class PopupMoveListener extends AncestorAdapter {
    final Component component;
    final int x;
    final int y;
    final int width;
    final int height;
    final PopupSupport owner;

    PopupMoveListener(PopupSupport owner, Component component, int x, int y, int width, int height) {
        this.owner = owner;
        this.component = component;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
        owner.updatePopupBounds(component, x, y, width, height);
    }

}
