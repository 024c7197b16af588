/*
 * Holds a JSch session with flags for its start and run, plus the UI objects tied to it. connect
 * sets starting only while the blocking connect runs, and sets running only when it succeeds. The
 * is-methods all derive from ssh.isConnected, so they are false until connect has stored a
 * session; openChannel and openShell need that session too.
 */
package unnamed;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/** A running session's state: an SSH session to a host, its channels and its tab. */
public class SshSession {
    boolean running;
    boolean starting;
    Session ssh;
    boolean verbose;
    Object actionBar;
    ClientCallback callback;
    SessionPanel panel;
    int timeout;

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStarting() {
        return this.starting;
    }

    public void connect(Session ssh, int timeout) throws JSchException {
        this.ssh = ssh;
        this.timeout = timeout;
        this.starting = true;
        try {
            ssh.connect(timeout);
            this.running = true;
        } finally {
            this.starting = false;
        }
    }

    public boolean isConnected() {
        return this.ssh != null && this.ssh.isConnected();
    }

    public boolean isActive() {
        return this.isConnected();
    }

    public boolean isLoggedIn() {
        return isConnected();
    }

    public boolean isOpen() {
        return this.running && isConnected();
    }

    public ChannelShell openShell(int columns, int rows) throws JSchException {
        ChannelShell shell = (ChannelShell) this.ssh.openChannel("shell");
        // Pixel size is taken as 8 per column and 16 per row: 80 by 24 cells give 640 by 384.
        shell.setPtySize(columns, rows, columns * 8, rows * 16);
        return shell;
    }

    public SshChannel openChannel(String type) throws ChannelException {
        try {
            if ("exec".equals(type)) {
                return new ExecChannel((ChannelExec) this.ssh.openChannel(type));
            }
            // Any type other than exec opens an sftp channel, whatever name was passed.
            return new Connection((ChannelSftp) this.ssh.openChannel("sftp"));
        } catch (JSchException e) {
            throw new ChannelException(e);
        }
    }

    public void disconnect() {
        // Cleared even when no session was stored, so isOpen turns false at once.
        this.running = false;
        if (this.ssh != null) {
            this.ssh.disconnect();
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setActionBar(Object actionBar) {
        this.actionBar = actionBar;
    }

    public void setCallback(ClientCallback callback) {
        this.callback = callback;
    }

    public void startDispatch() {
        // running follows the current connection, so it is false when no session is connected.
        this.running = isConnected();
    }

    public SessionPanel getPanel() {
        return this.panel;
    }

    public void setPanel(SessionPanel panel) {
        this.panel = panel;
    }
}
