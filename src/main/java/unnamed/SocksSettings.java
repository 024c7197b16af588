package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The SOCKS proxy settings ConnectDialog returns (SOCKS version, proxy address and port, hosts
 * reached directly); ReadyWaiter waits until it has a connection.
 */
public class SocksSettings {
    volatile Object connection;
    int version;
    DirectHosts directHosts;
    InetAddress address;
    int portNumber;

    public SocksSettings() {
    }

    SocksSettings(final int version, final String host, final int port) throws UnknownHostException {
        this.version = version;
        this.address = InetAddress.getByName(host);
        this.portNumber = port;
        this.directHosts = new DirectHosts();
    }
}
