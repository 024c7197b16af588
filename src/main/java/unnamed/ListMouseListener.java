package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** When the pointer comes onto the strip between tabs, no tab keeps its hover look. */
class ListMouseListener extends MouseAdapter {
    final TabStrip list;

    ListMouseListener(TabStrip list) {
        this.list = list;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        if (!this.list.isDragging()) {
            this.list.refreshPanels();
        }
    }
}
