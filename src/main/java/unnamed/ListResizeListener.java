package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Lays the tabs out again when the strip changes size. */
class ListResizeListener extends ComponentAdapter {
    final TabStrip list;

    ListResizeListener(TabStrip list) {
        this.list = list;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        this.list.relayout();
    }
}
