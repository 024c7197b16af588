/*
 * An unchanging holder for one proxy's type, address and optional credentials, as built by
 * Resources.getProxySettings.
 */
package unnamed;

/** A proxy that a connection's relay goes through: a SOCKS5 server or an HTTP tunnel (CONNECT) proxy. */
public class ProxySettings {
    /**
     * Type codes; Resources passes 0 when the configured type is neither socks5 nor tunnel.
     */
    public static final int TYPE_SOCKS5 = 1;
    public static final int TYPE_TUNNEL = 2;

    private final int type;
    private final String host;
    private final int port;
    /**
     * Empty rather than null when the settings give no credentials.
     */
    private final String username;
    private final String password;

    public ProxySettings(int type, String host, int port, String username, String password) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public int getType() {
        return this.type;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }
}
