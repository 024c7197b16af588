package unnamed;

/** Thrown on JSON text that cannot be read. */
public class ParseException extends RuntimeException {

    public ParseException(String message) {
        super(message);
    }

    /** Flow flag: callers take their normal path when it is 0. */
    public static int flag() {
        return 0;
    }
}
