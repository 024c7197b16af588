package unnamed;

import javax.swing.SwingUtilities;

/** Checks again on the Swing thread whether the pointer is over a tab, while it is. */
class HoverCheckTask implements Runnable {
    final ItemCellPanel panel;

    HoverCheckTask(ItemCellPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (this.panel.hovered && this.panel.isShowing()) {
            this.panel.scheduleHoverUpdate();
        }
    }
}
