package unnamed;

/** Hands a session's events to its remote file client. */
public class ClientCallback {
    RemoteSource client;

    public void setClient(RemoteSource client) {
        this.client = client;
    }
}
