/*
 * Lays out the connection tree in the centre and a strip of ping charts above it, and fills those
 * charts from a PingStats each time update is called. The strip is shown only while the stats have
 * a monitor and is hidden again when stats or monitor are null. The list and home flags exclude
 * each other.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** The main window's left pane: the saved connections tree and the selected session's ping statistics. */
public class LeftPane extends JPanel {
    private static final long serialVersionUID = 1L;

    PingStats stats;
    String key;
    boolean listShown;
    boolean homeShown;
    boolean registered;
    final ConnectionTreePanel browser = new ConnectionTreePanel();
    final JPanel charts = new JPanel(new MigLayout("wrap 1, insets 6, gap 4", "[grow, fill]"));
    final ChartPanel trail = new ChartPanel();
    final HistoryPanel timeoutShare = new HistoryPanel();
    final ChartPanel lastPing = new ChartPanel();
    final StatsBarPanel shares = new StatsBarPanel();
    final BarChartPanel latencyChart = new BarChartPanel();
    final ChartLabel rttChart = new ChartLabel();

    public LeftPane() {
        // At least 120 and preferably 220 pixels wide; the height is left to the parent's layout.
        this.setMinimumSize(new Dimension(120, 0));
        this.setPreferredSize(new Dimension(220, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Icons.PANEL_BORDER));
        this.setLayout(new BorderLayout());
        this.browser.setTreeController(new TreeController(this.browser));
        this.browser.registerListeners();
        this.add(this.browser, BorderLayout.CENTER);
        this.trail.setShowTrail(true);
        this.timeoutShare.setShowProgress(true);
        this.lastPing.setShowSpeed(true);
        this.shares.setShowHigh(true);
        this.shares.setShowLow(true);
        this.charts.setOpaque(false);
        // Each chart gets a fixed height ("h 18!" or "h 90!") and fills the single growing column,
        // and "wrap 1" puts each on its own row.
        this.charts.add(this.trail, "h 18!");
        this.charts.add(this.timeoutShare, "h 18!");
        this.charts.add(this.lastPing, "h 18!");
        this.charts.add(this.shares, "h 18!");
        this.charts.add(this.latencyChart, "h 90!");
        this.charts.add(this.rttChart, "h 90!");
        this.charts.setVisible(false);
        this.add(this.charts, BorderLayout.NORTH);
    }

    public void update(PingStats stats, String key) {
        this.stats = stats;
        this.key = key;
        PingMonitor source = stats == null ? null : stats.getMonitor();
        this.trail.setSource(source);
        this.timeoutShare.setSource(source);
        this.lastPing.setSource(source);
        // With no monitor only the sources are cleared; texts and charts keep their last data but
        // are hidden below.
        if (source != null) {
            this.trail.setText(String.valueOf(source.getTarget()));
            // Timeouts over pings sent, e.g. 3 timeouts in 40 pings shows "3 / 40".
            this.timeoutShare.setText(stats.getTimeouts() + " / " + stats.getPings().size());
            this.lastPing.setText(stats.getLastPing() + " ms");
            this.shares.setStats(stats);
            this.latencyChart.update(stats, stats.getSeries(), key);
            this.rttChart.setData(stats, key, stats.getPings(), 0);
        }
        this.charts.setVisible(source != null);
        // Needed because showing or hiding the strip changes the pane's layout.
        this.revalidate();
        this.repaint();
    }

    public void showList() {
        this.listShown = true;
        this.homeShown = false;
    }

    public void showHome() {
        this.homeShown = true;
        this.listShown = false;
    }

    public void clear() {
        this.listShown = false;
        this.homeShown = false;
        this.repaint();
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
