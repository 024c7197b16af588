package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens a session tab's remote files in a host tab. */
class OpenFilesListener implements ActionListener {
    final SessionPanel button;

    OpenFilesListener(SessionPanel button) {
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        if (this.button.host != null && this.button instanceof SessionTab) {
            this.button.host.createHostNode("/", (SessionTab) this.button);
        }
    }
}
