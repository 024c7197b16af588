package unnamed;

import javax.swing.SwingUtilities;

/** When the pointer has left a tab, draws the tab without its hover look. */
class ExitCheckTask implements Runnable {
    final ItemCellPanel panel;

    ExitCheckTask(ItemCellPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (this.panel.isShowing() && this.panel.getMousePosition() == null) {
            this.panel.setHovered(false);
            this.panel.lastHovered = false;
            this.panel.applyNormalStyle();
        }
    }
}
