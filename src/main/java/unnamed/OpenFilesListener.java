package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens a session tab's remote files in a host tab. */
class OpenFilesListener implements ActionListener {
    final SessionPanel panel;

    OpenFilesListener(SessionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        if (this.panel.host != null && this.panel instanceof SessionTab) {
            this.panel.host.createHostNode("/", (SessionTab) this.panel);
        }
    }
}
