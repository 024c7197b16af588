/*
 * Handles a finished list selection: checks the item and license, flags the panel as selecting,
 * ticks the checkbox and queues the item load.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List item selection handler.
 * Loads item contents after selection.
 * Synchronizes checkbox state.
 */
class ListItemSelectionListener implements ListSelectionListener {

    private static final String PREFIX = "";

    final ListPanel panel;
    final JCheckBox checkBox;

    ListItemSelectionListener(ListPanel panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        String item = panel.list.getSelectedValue();

        // Skipped while the selection is still adjusting or has been cleared, so each finished
        // selection is handled once.
        if (item == null || event.getValueIsAdjusting()) {
            return; // ignore intermediate states
        }

        // Items outside the prefix open the login instead, unless the license is a trial.
        if (!item.startsWith(PREFIX) && !AppContext.getInstance().getLicense().isTrial()) {
            AppContext.getInstance().showLogin();
            return;
        }

        panel.selectingItem = true;

        checkBox.setSelected(true);
        // Deferred until after this event has been handled.
        SwingUtilities.invokeLater(new DeferredItemLoader(this, item));
    }
}
