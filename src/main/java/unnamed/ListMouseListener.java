package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** When the pointer comes onto the strip between tabs, no tab keeps its hover look. */
class ListMouseListener extends MouseAdapter {
    final ListView2 list;

    ListMouseListener(ListView2 list) {
        this.list = list;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        if (!this.list.isDragging()) {
            this.list.refreshPanels();
        }
    }
}
