package unnamed;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.icmp4j.PingRequest;

/**
 * Run by PcapPingerTest inside its network namespace: three answered pings to 127.0.0.1, then one unanswered.
 * With an argument it prints the pinger's local address only.
 */
public class PingRun {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            // This line alone is printed before exit, so the test reads exactly one line.
            System.out.println(new PcapPinger(true, true).localAddress.getHostAddress());
            System.exit(0);
        }
        final LinkedBlockingQueue<PingReplyEvent> events = new LinkedBlockingQueue<PingReplyEvent>();
        // The callback only queues events; the main thread takes them in order.
        PingCallback callback = events::add;
        PcapPinger pinger = new PcapPinger(true, true);
        try {
            pinger.start();
            InetAddress host = InetAddress.getByName("127.0.0.1");
            for (int seq = 1; seq <= 4; seq++) {
                if (seq == 4) {
                    // Writing 1 here makes the kernel ignore echo requests, so the fourth ping
                    // gets no reply.
                    Files.write(Paths.get("/proc/sys/net/ipv4/icmp_echo_ignore_all"), "1".getBytes());
                }
                pinger.sendPing(host, seq, callback);
                // Waits at most 15 seconds for the one event this ping should produce.
                PingReplyEvent ev = events.poll(15, TimeUnit.SECONDS);
                PingRequest r = ev.getRequest();
                System.out.println(ev.getType() + " " + r.getSequence() + " " + r.isSuccess() + " " + r.isDone() + " " + r.getSentTime() + " "
                        + r.getReceivedTime() + " " + r.getRoundTrip());
            }
            System.out.println("left " + events.size());
        } finally {
            // Exiting in finally ends the JVM whatever happens, pinger threads included.
            System.exit(0);
        }
    }
}
