package unnamed;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/** SOCKS5 proxy settings with the authentication methods offered, by method number (0 none, 2 user/password). */
public class Socks5Settings extends SocksSettings {
    static final Object NO_AUTHENTICATION = new Object();

    private final Map<Integer, Object> methods = new HashMap<Integer, Object>();

    public Socks5Settings(final String host, final int port) throws UnknownHostException {
        super(5, host, port);
        this.methods.put(0, NO_AUTHENTICATION);
    }

    public Object get(final int methodId) {
        return this.methods.get(methodId);
    }

    /** Offers a method with its data (Credentials for method 2); null withdraws it. */
    public void set(final int methodId, final Object auth) {
        if (auth == null) {
            this.methods.remove(methodId);
        } else {
            this.methods.put(methodId, auth);
        }
    }
}
