package unnamed;

import javax.swing.SwingUtilities;

/** After a connect, the session's lower pane shows the connection it now belongs to. */
class SessionSyncTask implements Runnable {
    final MainFrame frame;
    final TabContent content;
    final SessionEvent event;
    final Account account;

    SessionSyncTask(MainFrame frame, TabContent content, SessionEvent event, Account account) {
        this.frame = frame;
        this.content = content;
        this.event = event;
        this.account = account;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new ContentRefreshTask(this.content));
    }
}
