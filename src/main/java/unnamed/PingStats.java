package unnamed;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.icmp4j.PingRequest;

/**
 * A session's ping statistics, shown in the left pane: the latest finished pings of its host,
 * answered or timed out, oldest first.
 */
public class PingStats implements Marker {
    static final int MAX_PINGS = 300;
    // Flow flag: BarChartPanel draws every bar and label while this is non-null.
    private static final int[] guard = new int[0];

    MainFrame frame;
    SessionTab current;
    PingMonitor monitor;
    final ArrayList<PingRequest> pings = new ArrayList<PingRequest>();

    public void setSession(MainFrame frame) {
        this.frame = frame;
    }

    public void setCurrent(SessionTab current) {
        this.current = current;
    }

    public static int[] getGuard() {
        return guard;
    }

    /** The monitor that pings the host of these statistics; null until a ping has finished. */
    public PingMonitor getMonitor() {
        return this.monitor;
    }

    /** Keeps a finished ping and has the window that shows these statistics refresh its left pane. */
    public void add(PingMonitor monitor, PingRequest ping) {
        MainFrame shownIn;
        synchronized (this) {
            this.monitor = monitor;
            this.pings.add(ping);
            if (this.pings.size() > MAX_PINGS) {
                this.pings.remove(0);
            }
            shownIn = this.frame;
        }
        if (shownIn != null) {
            SwingUtilities.invokeLater(new ClearTask(shownIn));
        }
    }

    public synchronized ArrayList<PingRequest> getPings() {
        return new ArrayList<PingRequest>(this.pings);
    }

    public synchronized int getTimeouts() {
        return this.pings.size() - this.getLowCount();
    }

    /** The round trip of the latest finished ping in ms (0 when it timed out or there is none). */
    public synchronized int getLastPing() {
        return this.pings.isEmpty() ? 0 : this.pings.get(this.pings.size() - 1).getRoundTrip();
    }

    /** The round trips of the answered pings and the change of each from the one before (jitter). */
    public synchronized SeriesData getSeries() {
        SeriesData data = new SeriesData();
        long previous = -1;
        for (PingRequest ping : this.pings) {
            if (ping.isSuccess()) {
                data.getLatencies().add((long) ping.getRoundTrip());
                data.getJitters().add(previous < 0 ? 0 : Math.abs(ping.getRoundTrip() - previous));
                previous = ping.getRoundTrip();
            }
        }
        return data;
    }

    /** The share of timed-out pings in percent. */
    @Override
    public synchronized float getHighPercent() {
        return this.pings.isEmpty() ? 0 : 100f * this.getTimeouts() / this.pings.size();
    }

    /** The share of answered pings in percent. */
    @Override
    public synchronized float getLowPercent() {
        return this.pings.isEmpty() ? 0 : 100f * this.getLowCount() / this.pings.size();
    }

    /** The number of answered pings. */
    @Override
    public synchronized int getLowCount() {
        int answered = 0;
        for (PingRequest ping : this.pings) {
            if (ping.isSuccess()) {
                answered++;
            }
        }
        return answered;
    }
}
