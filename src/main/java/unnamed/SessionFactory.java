/*
 * Makes sessions from one shared JSch instance and hands each to an SshSession to connect.
 * createSession takes the port from the account, or 0 without one. connect then uses 22 for any
 * port of 0 or less.
 */
package unnamed;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

/** Opens SSH sessions to the hosts of saved connections. */
public class SessionFactory {
    final JSch jsch = new JSch();

    public SshSession createSession(String host, String user, String password, SessionListener source,
            Account account, int timeout) throws JSchException {
        return connect(new SshSession(), host, account != null ? account.getPort() : 0, user, password, account,
                timeout);
    }

    public SshSession connect(SshSession session, String host, int port, String user, String password, Account account,
            int timeout) throws JSchException {
        Session ssh = this.jsch.getSession(user, host, port > 0 ? port : 22);
        // A null or empty password is not set on the session.
        if (password != null && !password.isEmpty()) {
            ssh.setPassword(password);
        }
        ssh.setConfig("StrictHostKeyChecking", "no");
        // The SshSession connects with the caller's timeout, and any JSchException goes to the
        // caller.
        session.connect(ssh, timeout);
        return session;
    }
}
