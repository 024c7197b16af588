package unnamed;

import com.jcraft.jsch.ChannelShell;

/**
 * Connects a session tab: reads the password in the terminal when the connection has none, logs in
 * (a shadow tab opens a shell on the session it shares instead), shows the shell in the terminal and
 * tells the window when the shell ends.
 */
class ConnectTask implements Runnable {
    /** The terminal's modes: carriage return read as newline (ICRNL), newline written as CR LF (ONLCR), echo (ECHO). */
    static final byte[] MODES = { 36, 0, 0, 0, 1, 72, 0, 0, 0, 1, 53, 0, 0, 0, 1, 0 };

    final SessionTab tab;
    final TerminalSession session;
    final SessionInfo info;
    final Handle handle;

    ConnectTask(SessionTab tab, TerminalSession session, SessionInfo info, Handle handle) {
        this.tab = tab;
        this.session = session;
        this.info = info;
        this.handle = handle;
    }

    @Override
    public void run() {
        CanvasView terminal = this.tab.getTerminalPanel();
        boolean own = !this.tab.shadow || !this.session.isConnected();
        try {
            if (own) {
                String password = this.info.password;
                if (password == null || password.isEmpty()) {
                    password = terminal.getLineReader().readLine(this.info.user + "@" + this.info.host + "'s password: ");
                }
                if (this.session.stopped) {
                    return;
                }
                int timeout = this.handle.timeout;
                new SessionFactory().connect(this.session, this.info.host, this.info.port, this.info.user, password,
                        this.info.account, timeout < 0 ? 0 : timeout);
            }
            ChannelShell shell = this.session.openShell(terminal.size.width, terminal.size.height);
            shell.setTerminalMode(MODES);
            terminal.shell = shell;
            this.tab.shell = shell;
            this.tab.taskContext = shell.getOutputStream();
            terminal.connect(shell.getInputStream(), this.tab.taskContext);
            shell.connect();
            this.tab.getTask().done = true;
            if (own) {
                this.session.fire(SessionEvent.CONNECTED);
            }
            while (shell.isConnected() && !shell.isClosed()) {
                Thread.sleep(200);
            }
            if (own) {
                this.session.disconnect();
                this.session.fire(this.session.stopped ? SessionEvent.CLOSED : SessionEvent.DISCONNECTED);
            }
        } catch (Exception e) {
            Logger.log("session: " + e);
            this.session.failed = own;
            this.tab.getTask().done = true;
            terminal.getLineReader().printLine(String.valueOf(e.getMessage()));
            if (own) {
                this.session.disconnect();
                this.session.fire(SessionEvent.DISCONNECTED);
            }
        }
    }
}
