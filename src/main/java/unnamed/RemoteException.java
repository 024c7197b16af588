package unnamed;

/** A failed call on the remote file system; the code is the SFTP status. */
public class RemoteException extends Exception {
    private static final long serialVersionUID = 1L;

    final int code;

    public RemoteException(int code, String message) {
        super(message);
        this.code = code;
    }
}
