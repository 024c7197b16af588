/*
 * When the listened component or one of its ancestors moves, gets fresh bounds from the provider
 * on each event and passes them with the component to the owner's updatePopupBounds.
 */
package unnamed;

import java.awt.Component;

import javax.swing.event.AncestorEvent;

class PopupBoundsProviderListener extends AncestorAdapter {
    final Component component;
    final BoundsProvider boundsProvider;
    final PopupSupport owner;

    PopupBoundsProviderListener(PopupSupport owner, Component component, BoundsProvider boundsProvider) {
        this.owner = owner;
        this.component = component;
        this.boundsProvider = boundsProvider;

    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
        owner.updatePopupBounds(component, boundsProvider.provide());
    }

}
