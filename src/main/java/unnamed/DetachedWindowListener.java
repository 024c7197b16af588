package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** When a detached session window closes, its view goes back. */
class DetachedWindowListener extends WindowAdapter {
    final DetachedViews views;
    final ItemView view;

    DetachedWindowListener(DetachedViews views, ItemView view) {
        this.views = views;
        this.view = view;
    }

    @Override
    public void windowClosed(WindowEvent event) {
        this.views.dock(this.view);
    }
}
