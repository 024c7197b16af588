package unnamed;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** Keeps the hover row under the pointer while the popup's list scrolls. */
class ScrollAdjustmentListener implements AdjustmentListener {
    final SuggestionPopup owner;
    final HoverPanel panel;

    ScrollAdjustmentListener(SuggestionPopup owner, HoverPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        this.panel.updateHover();
    }
}
