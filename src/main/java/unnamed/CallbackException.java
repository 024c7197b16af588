package unnamed;

/** A failure of the SSH session or one of its channels. */
public class CallbackException extends Exception {
    private static final long serialVersionUID = 1L;

    public CallbackException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
