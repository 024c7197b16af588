package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** The popup types into its search field while it has the focus and closes when it loses it. */
class WindowFocusHandler implements WindowFocusListener {
    final SuggestionPopup owner;

    WindowFocusHandler(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void windowGainedFocus(WindowEvent e) {
        this.owner.searchField.requestFocusInWindow();
    }

    public void windowLostFocus(WindowEvent e) {
        this.owner.onFocusLost();
    }
}
