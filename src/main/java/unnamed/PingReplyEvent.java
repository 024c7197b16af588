package unnamed;

import org.icmp4j.PingRequest;

/** What happened to one ping: a reply came, or it timed out. */
public class PingReplyEvent {
    public static final int REPLY = 1;
    public static final int TIMEOUT = 2;

    private final int type;
    private PingRequest request;

    public PingReplyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setRequest(PingRequest request) {
        this.request = request;
    }

    public PingRequest getRequest() {
        return this.request;
    }
}
