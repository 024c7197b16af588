package unnamed;

/** Hands a session's events to its remote file client. */
public class ClientCallback {
    SessionListener client;

    public void setClient(SessionListener client) {
        this.client = client;
    }
}
