package unnamed;

/**
 * Where the local relay listener binds and the byte rate it forwards at (bytes per second, 0: no limit),
 * from the settings relay.bindAddress, relay.bindPort (0: any free port) and relay.rate.
 */
public class RelayConfig {
    public static String BIND_ADDRESS = AppContext.getInstance().getResources().getValue("relay.bindAddress", "127.0.0.1");
    public static int BIND_PORT = AppContext.getInstance().getResources().getValue("relay.bindPort", 0);
    public static int OPTIONS = AppContext.getInstance().getResources().getValue("relay.rate", 0);
}
