package unnamed;

import org.icmp4j.PingRequest;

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
        PingRequest request = this.pinger.pendingRequests.remove(this.key);
        if (request == null || request.isDone()) {
            return;
        }
        request.setSuccess(false);
        request.setDone(true);
        PingCallback pingcb = request.getCallback();
        if (pingcb != null) {
            PingReplyEvent ev = new PingReplyEvent(PingReplyEvent.TIMEOUT);
            ev.setRequest(request);
            pingcb.onEvent(ev);
        }
    }
}
