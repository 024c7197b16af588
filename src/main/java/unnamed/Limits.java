package unnamed;

/** Fixed limits: the connect timeout in milliseconds. */
public class Limits {
    public static final int CONNECT_TIMEOUT = 30000;
}
