/*
 * Runs PingRun in a child JVM on the same class path and checks its standard output. One case
 * starts it with an empty hosts file and expects only the loopback address. The other creates a
 * network namespace as root, pings the loopback there, and checks the timings and the final
 * timeout. Each child's standard error goes to a file under target, named in the failure message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class PcapPingerTest {
    /**
     * Shares the test's standard streams with the command and fails, with the command line as
     * message, on a non-zero exit code.
     */
    private static void run(String... command) throws Exception {
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor(), String.join(" ", command));
    }

    /** Where the host's own name does not resolve (an empty hosts file), the pinger starts on the loopback. */
    @Test
    void unresolvedHostNameLeavesTheLoopbackAddress() throws Exception {
        File hosts = new File("target/empty-hosts");
        // Passed as jdk.net.hosts.file, the empty file makes the child JVM resolve names from it
        // alone, so the host's own name finds no address.
        hosts.createNewFile();
        Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djdk.net.hosts.file=" + hosts.getAbsolutePath(), "-cp", System.getProperty("java.class.path"),
                PingRun.class.getName(), "address").redirectError(new File("target/PingRunAddress.err")).start();
        // Output is read to its end before waiting, so the child cannot stall on a full pipe.
        List<String> lines = new BufferedReader(new InputStreamReader(child.getInputStream())).lines()
                .collect(Collectors.toList());
        assertTrue(child.waitFor(30, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(InetAddress.getLoopbackAddress().getHostAddress()), lines,
                "log in target/PingRunAddress.err");
    }

    /** PingRun pings 127.0.0.1 on the loopback of a fresh network namespace as root. */
    @Test
    void loopbackPingsAreTimedAndAnUnansweredOneTimesOut() throws Exception {
        // Skipped rather than failed when not running as root.
        Assumptions.assumeTrue("root".equals(System.getProperty("user.name")), "pcap needs root");
        // The process id in the namespace name keeps concurrent runs apart.
        String ns = "pcappinger" + ProcessHandle.current().pid();
        run("ip", "netns", "add", ns);
        try {
            // The loopback of a new namespace starts down, so it is brought up before any ping.
            run("ip", "netns", "exec", ns, "ip", "link", "set", "lo", "up");
            // These settings let packets with local addresses be routed and accepted on the
            // loopback inside the namespace.
            run("ip", "netns", "exec", ns, "sysctl", "-q", "-w", "net.ipv4.conf.all.route_localnet=1",
                    "net.ipv4.conf.all.accept_local=1", "net.ipv4.conf.lo.accept_local=1");
            Process child = new ProcessBuilder("ip", "netns", "exec", ns,
                    Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), PingRun.class.getName())
                    .redirectError(new File("target/PingRun.err")).start();
            List<String> lines = new BufferedReader(new InputStreamReader(child.getInputStream())).lines()
                    .collect(Collectors.toList());
            assertTrue(child.waitFor(30, TimeUnit.SECONDS));
            // Four ping lines and a final count line are expected.
            assertEquals(5, lines.size(), "output " + lines + ", log in target/PingRun.err");
            for (int seq = 1; seq <= 4; seq++) {
                // type, sequence, success, done (set after a reply's callback returns), sent, received, round trip
                String[] f = lines.get(seq - 1).split(" ");
                long sent = Long.parseLong(f[4]);
                long received = Long.parseLong(f[5]);
                int rtt = Integer.parseInt(f[6]);
                assertEquals(String.valueOf(seq), f[1], lines.toString());
                assertTrue(sent > 0);
                if (seq < 4) {
                    assertEquals(PingReplyEvent.REPLY + " true", f[0] + " " + f[2]);
                    // The round trip must equal received minus sent, so sent 1000 and received
                    // 1003 give 3, and it must stay under one second.
                    assertTrue(received >= sent && rtt == received - sent && rtt < 1000, lines.get(seq - 1));
                } else {
                    // The fourth ping, sent after echo replies were switched off, must end
                    // unsuccessful but still be marked done.
                    assertEquals(PingReplyEvent.TIMEOUT + " false true", f[0] + " " + f[2] + " " + f[3]);
                }
            }
            // No events may remain queued after the four taken.
            assertEquals("left 0", lines.get(4));
        } finally {
            // The namespace is deleted even when an assertion fails.
            run("ip", "netns", "del", ns);
        }
    }
}
