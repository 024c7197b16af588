/*
 * Keeps an attached pop-over placed against its invoker whenever a watched component moves, using
 * the bounds provider to find the invoker's area.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PopOverMoveAdapter extends ComponentAdapter {

	final PopOver popOver;
	final Component invoker;
	final BoundsProvider invokerBoundsProvider;
	final WindowFollower windowFollowAdapter;

	PopOverMoveAdapter(PopOver popOver, Component invoker,
			BoundsProvider invokerBoundsProvider,
			WindowFollower windowFollowAdapter) {
		this.popOver = popOver;
		this.invoker = invoker;
		this.invokerBoundsProvider = invokerBoundsProvider;
		this.windowFollowAdapter = windowFollowAdapter;
	}

	public void componentMoved(ComponentEvent e) {
		if (popOver.attached) {
			// The position is recomputed first and the follower's last location is refreshed after
			// it. Moves are ignored while the pop-over is not attached.
			popOver.updatePopOverLocation(invoker, invokerBoundsProvider);
			windowFollowAdapter.updateLastLocation();
		}
	}
}
