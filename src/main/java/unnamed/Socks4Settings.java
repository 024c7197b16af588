package unnamed;

import java.net.UnknownHostException;

/** SOCKS4 proxy settings with the user name sent to the proxy. */
public class Socks4Settings extends SocksSettings {
    String user;

    public Socks4Settings(final String host, final int port, final String user) throws UnknownHostException {
        super(4, host, port);
        this.user = user;
    }
}
