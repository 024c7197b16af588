/*
 * Keeps a detached pop-over at the same offset from its owner window. It stores where the owner
 * was last seen and, on each move, shifts the pop-over by the difference.
 */
package unnamed;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Moves a detached pop-over by as much as its owner window moved. */
public class WindowFollower extends ComponentAdapter {
    final PopOver popOver;
    final Window parent;
    private Point lastLocation;

    public WindowFollower(PopOver popOver, Window parent) {
        this.popOver = popOver;
        this.parent = parent;
        // The starting point is taken now; without it the first move would have nothing to compare
        // against.
        this.updateLastLocation();
    }

    public void updateLastLocation() {
        this.lastLocation = this.parent.getLocation();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        // While attached, the baseline is not refreshed. Call updateLastLocation before detaching,
        // or the first detached move also applies the shifts made while attached.
        if (!this.popOver.attached) {
            Point now = this.parent.getLocation();
            Point at = this.popOver.getLocation();
            // An owner moved from (100, 100) to (130, 90) takes a pop-over at (400, 300) to (430,
            // 290).
            this.popOver.setLocation(at.x + now.x - this.lastLocation.x, at.y + now.y - this.lastLocation.y);
            this.lastLocation = now;
        }
    }
}
