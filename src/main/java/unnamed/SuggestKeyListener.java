/*
 * Drives the suggestion popup from the keyboard. keyPressed first remembers the selected
 * suggestion. Enter then adds it, subject to the license row limit, and hides the popup. Escape
 * hides the popup, and Up and Down move the selection. Every press except one stopped by the limit
 * is then passed to handleKey. keyReleased hides the popup on a bare Alt or Tab release.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class SuggestKeyListener implements KeyListener {

    final SuggestionPopup owner;
    Suggestion lastSelected;

    SuggestKeyListener(SuggestionPopup owner) {
        this.owner = owner;
        lastSelected = null;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        int selectedRow = owner.table.getSelectedRow();
        Suggestion valueAt = null;
        if (selectedRow > -1) {
            selectedRow = owner.table.convertRowIndexToModel(selectedRow);
            valueAt = ((Suggestion)owner.tableModel.getValueAt(selectedRow, 0));
        } 
        if (e.getKeyCode() == KeyEvent.VK_SHIFT && valueAt != null)
            {
            }
        // && binds tighter than ||, so each of the two keys needs zero modifiers on its own.
        if (e.getModifiers() == 0 && e.getKeyCode() == KeyEvent.VK_ALT
                || e.getModifiers() == 0 && e.getKeyCode() == KeyEvent.VK_TAB) {
            owner.scheduleHide();
        }
    }

    

    public void keyPressed(KeyEvent e) {
        owner.updating = true;
        int selectedRow = owner.table.getSelectedRow();
        if (selectedRow > -1) {
            int modelRow = owner.table.convertRowIndexToModel(selectedRow);
            // lastSelected keeps its value between presses, so doTransfer also requires a current
            // selection before that value is used.
            lastSelected = (Suggestion) owner.tableModel
                    .getValueAt(modelRow, 0);
        }

        boolean doTransfer = false;
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (owner.isVisible()) {
                int modelRow = owner.table.convertRowIndexToModel(selectedRow);
                // Without an unlimited license, Enter is refused when the row count minus the
                // chosen row exceeds Limits.maxRows. For example, with 10 rows, row 2 and a limit
                // of 5, 8 > 5, so the limit message shows and the method returns.
                if (!AppContext.getInstance().getLicense().isUnlimited() && owner.table.getRowCount() - modelRow > Limits.maxRows) {
                    AppUtils.showLimitReached();
                    return;
                }
                if (lastSelected != null && selectedRow > -1) {
                    doTransfer = true;
                }
            }
            // Enter sets loaded, moves the caret to the end and hides the popup whether or not an
            // item is transferred.
            owner.loaded = true;
            owner.hostField.setCaretPosition(owner.hostField.getDocument()
                    .getLength());
            owner.scheduleHide();
            if (doTransfer) {
                owner.addItem(lastSelected);
            } else {
                // Without a transfer, non-blank text is cleared only while a row is selected and
                // filtering is on.
                if (!owner.hostField.getText().trim().equals("")
                        && selectedRow > -1 && owner.filterEnabled) {
                    owner.hostField.setText("");
                }
            }
        }

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.scheduleHide();
        }

        // Up refreshes the items first if the popup is hidden. Down always moves when the list is
        // reversed, but otherwise only while the popup is visible.
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            if (!owner.isVisible()) {
                owner.refreshItems();
            }
            owner.selectPrevious();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            if (owner.isReversed()) {
                owner.selectNext();
            } else {
                if (owner.isVisible()) {
                    owner.selectNext();
                }
            }
        } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
        }
owner.handleKey(e);
    }
}
