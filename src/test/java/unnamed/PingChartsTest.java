package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.icmp4j.PingRequest;
import org.junit.jupiter.api.Test;

class PingChartsTest {
    /** The fill and draw calls a chart makes when painted at the given size (ChartLabel draws in paintComponent). */
    static List<String> paint(JComponent c, int width, int height) throws Exception {
        c.setSize(width, height);
        Graphics2D real = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).createGraphics();
        List<String> calls = new ArrayList<String>();
        Graphics2D g = new ByteBuddy().subclass(Graphics2D.class).method(ElementMatchers.isAbstract())
                .intercept(InvocationHandlerAdapter.of((proxy, m, args) -> {
                    if (m.getName().matches("fill.*|draw.*")) {
                        calls.add(m.getName() + Arrays.toString(args));
                    }
                    try {
                        return m.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                })).make().load(PingChartsTest.class.getClassLoader()).getLoaded()
                .getDeclaredConstructor().newInstance();
        if (c instanceof ChartLabel) {
            ((ChartLabel) c).paintComponent(g);
        } else {
            c.paint(g);
        }
        return calls;
    }

    static void reply(PingMonitor monitor, int rtt, boolean ok) {
        PingRequest ping = new PingRequest();
        ping.setRoundTrip(rtt);
        ping.setSuccess(ok);
        PingReplyEvent ev = new PingReplyEvent(ok ? PingReplyEvent.REPLY : PingReplyEvent.TIMEOUT);
        ev.setRequest(ping);
        monitor.onEvent(ev);
    }

    @Test
    void leftPaneChartsDrawASessionsPings() throws Exception {
        CacheStore store = new CacheStore();
        PingMonitor monitor = new PingMonitor(store, "127.0.0.1");
        reply(monitor, 10, true);
        reply(monitor, 30, true);
        reply(monitor, 0, false);
        reply(monitor, 20, true);
        LeftPane pane = new LeftPane();
        pane.update(store.getStats(), "key");
        assertTrue(pane.charts.isVisible());
        assertEquals("1 / 4", pane.timeoutShare.getText());

        // trail: newest first from the right edge; the timeout is the second bar
        assertEquals(Arrays.asList("fillRect[98, 17, 3, 3]", "fillRect[95, 17, 3, 3]", "fillRect[92, 17, 3, 3]",
                "fillRect[89, 17, 3, 3]"), paint(pane.trail, 100, 20));
        // timeout share 1 of 4: 2 + 25 px of 105
        assertEquals(Arrays.asList("fillRect[78, 3, 27, 14]"), paint(pane.timeoutShare, 105, 20));
        // last ping 20 ms at 250 px: 20 / 500 of the width + 2
        assertEquals(Arrays.asList("fillRect[238, 3, 12, 14]"), paint(pane.lastPing, 250, 20));
        // high share 25 %, low share 75 %, each laid twice
        List<String> shares = paint(pane.shares, 105, 20);
        assertEquals(Arrays.asList("fillRect[80, 3, 25, 14]", "fillRect[80, 3, 25, 14]", "fillRect[30, 3, 75, 14]",
                "fillRect[30, 3, 75, 14]"), shares);

        // latency 20 over jitter 10 at the right, scaled to the highest value 30; axis labels 10, 20
        List<String> bars = paint(pane.latencyChart, 235, 90);
        assertTrue(bars.containsAll(Arrays.asList("drawLine[233, 89, 233, 59]", "drawLine[233, 89, 233, 29]",
                "drawLine[231, 89, 231, 29]", "drawLine[231, 89, 231, -1]", "drawString[10, 3, 67]",
                "drawString[20, 3, 37]")), bars.toString());

        // a few pixels high, the axis labels still end
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> paint(pane.latencyChart, 235, 6));

        // RTT chart over the answered pings: max 30, avg 20.0, min 10; the 20 ms point reaches y 38
        pane.rttChart.setData(store.getStats(), "key", store.getStats().getPings(), 1);
        List<String> rtt = paint(pane.rttChart, 230, 90);
        assertTrue(rtt.containsAll(Arrays.asList("drawString[30, 3, 10]", "drawString[20.0, 3, 42]",
                "drawString[10, 3, 78]", "drawLine[228, 90, 228, 38]")), rtt.toString());
    }
}
