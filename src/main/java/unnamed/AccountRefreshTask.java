package unnamed;

import javax.swing.SwingUtilities;

/** After a connect, the tabs of that connection take up its name. */
class AccountRefreshTask implements Runnable {
    final MainFrame frame;
    final Account account;
    final SessionEvent event;

    AccountRefreshTask(MainFrame frame, Account account, SessionEvent event) {
        this.frame = frame;
        this.account = account;
        this.event = event;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new TitleRefreshTask(this.frame, this.account.getKey()));
    }
}
