package unnamed;

import java.net.UnknownHostException;

/** SOCKS4 proxy settings with the user name sent to the proxy. */
public class AuthSession extends Session {
    String user;

    public AuthSession(final String host, final int port, final String user) throws UnknownHostException {
        super(4, host, port);
        this.user = user;
    }
}
