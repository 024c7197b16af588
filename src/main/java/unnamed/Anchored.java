/*
 * Exposes a component and the bounds of the cell found at a given point.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public interface Anchored {

    public Rectangle cellBounds(Point point);

    JComponent getComponent();

}
