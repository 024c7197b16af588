package unnamed;

import java.util.ArrayList;

/** The latency and jitter values that BarChartPanel draws as bars, oldest first. */
public class SeriesData {
    private final ArrayList<Long> latencies = new ArrayList<Long>();
    private final ArrayList<Long> jitters = new ArrayList<Long>();

    public ArrayList<Long> getLatencies() {
        return this.latencies;
    }

    public ArrayList<Long> getJitters() {
        return this.jitters;
    }
}
