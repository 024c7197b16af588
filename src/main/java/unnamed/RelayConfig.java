package unnamed;

/** Where the local relay listener binds, and its options. */
public class RelayConfig {
    public static String BIND_ADDRESS = "127.0.0.1";
    public static int BIND_PORT = 0;
    public static int OPTIONS = 0;
}
