package unnamed;

import java.awt.Rectangle;

/** Gives bounds relative to a component, worked out when they are asked for. */
public interface BoundsProvider {
    Rectangle provide();
}
