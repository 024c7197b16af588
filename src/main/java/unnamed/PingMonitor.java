package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Pings one session's host once a second through the program's one PcapPinger and keeps each
 * finished ping, answered or timed out, in the session's PingStats.
 */
public class PingMonitor implements PingCallback, Runnable {
    static final long INTERVAL = 1000;
    static PcapPinger pinger;
    static boolean pingerTried;
    static int sequence;

    final CacheStore store;
    final String target;
    volatile boolean stopped;

    public PingMonitor(CacheStore store, String target) {
        this.store = store;
        this.target = target;
    }

    // Flow flag: the panels fed by a monitor take their normal path while this is true.
    public static boolean isRunning() {
        return true;
    }

    public PingStats getStats() {
        return this.store.getStats();
    }

    public Object getTarget() {
        return this.target;
    }

    public void start() {
        AppContext.scheduler.run(this);
    }

    public void stop() {
        this.stopped = true;
    }

    /** The program's one pinger, started on first use; null where pcap cannot capture (it needs root). */
    static synchronized PcapPinger getPinger() {
        if (!pingerTried) {
            pingerTried = true;
            try {
                PcapPinger started = new PcapPinger(true, true);
                started.start();
                if (started.handle != null) {
                    pinger = started;
                } else {
                    Logger.log("running without pings: pcap opened no interface to capture on (it needs root and libpcap)");
                }
            } catch (Throwable e) {
                Logger.log("running without pings: the pinger did not start: " + e);
            }
        }
        return pinger;
    }

    static synchronized int nextSequence() {
        sequence = (sequence + 1) & 0xffff;
        return sequence;
    }

    @Override
    public void run() {
        if (this.stopped || getPinger() == null) {
            return;
        }
        try {
            getPinger().sendPing(InetAddress.getByName(this.target), nextSequence(), this);
        } catch (UnknownHostException e) {
            Logger.log("no pings to " + this.target + ": " + e);
            return;
        } catch (Exception e) {
            Logger.log("ping to " + this.target + " not sent: " + e);
        }
        AppContext.scheduler.schedule(this, INTERVAL);
    }

    @Override
    public void onEvent(PingReplyEvent event) {
        this.getStats().add(this, event.getRequest());
    }
}
