package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A session: the proxy settings ConnectDialog returns (SOCKS version, proxy address and port, hosts
 * reached directly); ReadyWaiter waits until it has a connection.
 */
public class Session {
    volatile Object connection;
    int mode;
    HostHistory history;
    InetAddress address;
    int portNumber;

    public Session() {
    }

    Session(final int mode, final String host, final int port) throws UnknownHostException {
        this.mode = mode;
        this.address = InetAddress.getByName(host);
        this.portNumber = port;
        this.history = new HostHistory();
    }
}
