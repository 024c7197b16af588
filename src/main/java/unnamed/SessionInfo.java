/*
 * Holds the host, port, user, password and Account of one connection attempt. SessionTab.connect
 * passes it on to ConnectTask.
 */
package unnamed;

/** Where and as whom a session connects. */
public class SessionInfo {
    final String host;
    final int port;
    final String user;
    final String password;
    final Account account;

    public SessionInfo(String host, int port, String user, String password, Account account) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.account = account;
    }
}
