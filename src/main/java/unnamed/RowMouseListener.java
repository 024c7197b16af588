/*
 * Mouse listener for the suggestion table that, on release, schedules the popup to hide and adds
 * the selected row's suggestion; only release is handled.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class RowMouseListener implements MouseListener {
    final SuggestionPopup host;
    
    RowMouseListener(SuggestionPopup host) {
        this.host = host;
    }

    @Override
    public void mouseClicked(MouseEvent e) {}

    @Override
    public void mouseReleased(MouseEvent e) {
        int viewRow = host.table.getSelectedRow();
        if (viewRow <= -1) {
            return; // no selection
        }

        int modelRow = host.table.convertRowIndexToModel(viewRow);
        Suggestion item = (Suggestion) host.tableModel.getValueAt(modelRow, 0);
        // Set before the button check, so a release with any button over a selected row updates
        // the timestamp.
        host.lastShown = System.currentTimeMillis();

        if (e.getButton() != MouseEvent.BUTTON1) {
            return; // LMB only
        }

        boolean trial = !AppContext.getInstance().getLicense().isPremium();

        // Example: 10 rows, model row 2 and a limit of 5 give 10 - 2 = 8 > 5, so a non-premium
        // user is stopped here.
        if (trial && host.table.getRowCount() - modelRow > Limits.maxRows) {
            AppUtils.showLimitReached();
            return; // trial limitation
        }

        host.scheduleHide();
        host.addItem(item);
    }

    @Override
    public void mousePressed(MouseEvent e) {}

    @Override
    public void mouseEntered(MouseEvent e) {}

    @Override
    public void mouseExited(MouseEvent e) {}
}
