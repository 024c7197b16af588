package unnamed;

import org.icmp4j.d_2;

/** What happened to one ping: a reply came, or it timed out. */
public class PingReplyEvent {
    public static final int REPLY = 1;
    public static final int TIMEOUT = 2;

    private final int type;
    private d_2 request;

    public PingReplyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setRequest(d_2 request) {
        this.request = request;
    }

    public d_2 getRequest() {
        return this.request;
    }
}
