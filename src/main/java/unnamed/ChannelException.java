package unnamed;

/** A failure of the SSH session or one of its channels. */
public class ChannelException extends Exception {
    private static final long serialVersionUID = 1L;

    public ChannelException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
