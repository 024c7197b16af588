package unnamed;

/** Fixed limits: the connect timeout in milliseconds. */
public class Limits {
    public static final int CONNECT_TIMEOUT = 30000;
    /** The rows of a list the trial reaches. */
    public static int maxRows = 5;
}
