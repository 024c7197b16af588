package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Follows the main window's bounds as it moves and resizes. */
class ComponentMoveListener extends ComponentAdapter {
    final MainFrame frame;

    ComponentMoveListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        this.frame.updateBounds();
    }

    @Override
    public void componentResized(ComponentEvent event) {
        this.frame.updateBounds();
    }
}
