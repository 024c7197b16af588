package unnamed;

import org.icmp4j.d_2;

/** Drops a pending ping; if no reply came, marks it done and tells its callback it timed out. */
public class ExpiryTask implements Runnable {
    private final PcapPinger pinger;
    private final String key;

    public ExpiryTask(PcapPinger pinger, String key) {
        this.pinger = pinger;
        this.key = key;
    }

    @Override
    public void run() {
        d_2 request = this.pinger.pendingRequests.remove(this.key);
        if (request == null || request.a()) {
            return;
        }
        request.c(false);
        request.a(true);
        PingCallback pingcb = request.b();
        if (pingcb != null) {
            PingReplyEvent ev = new PingReplyEvent(PingReplyEvent.TIMEOUT);
            ev.setRequest(request);
            pingcb.onEvent(ev);
        }
    }
}
