package unnamed;

/** Debug switches; all off in a normal run. */
public class DebugFlags {
    public static boolean isEnabled() {
        return false;
    }

    public static boolean useShortTimeout() {
        return false;
    }

    public static boolean useNoTimeout() {
        return false;
    }

    public static boolean useShortTimeoutByDefault() {
        return false;
    }
}
