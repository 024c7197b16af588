package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import org.icmp4j.PingRequest;

/**
 * A component that displays a visual trace of the last pings, a bar with the
 * share of timeouts or a bar representing the last ping.
 */
public class HistoryPanel extends StatusComponent {
	
	private static final long serialVersionUID = -3969858674688830220L;

	boolean showTrail = false;
	boolean showProgress = false;
	boolean showSpeed;
	
	PingMonitor source;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Graphics g) {
		// Read once so every section below sees the same running state for the whole paint pass.
		boolean run = PingMonitor.isRunning();
		
		Graphics2D g2d = ((Graphics2D)g);
		if(this.source != null) {
			PingStats stats = this.source.getStats();
			if(stats != null) {
				if(this.source.getTarget() != null) {
					// Draw a progress chart or a simple bar
					if(this.showTrail) {
						// Cycle the pings (newest first) so we can draw them
						ArrayList<PingRequest> ps = stats.getPings();
						int pings = ps.size();
						int count = 0;
						// Walks from the newest reply (last index) back to the oldest; an empty
						// list skips the loop.
						for(int i = ps.size() - 1; i > -1 && i <= ps.size() - 1; i--) {
							PingRequest reply = ps.get(i);
							int v = 0;
							int barWidth = 3;
							int barHeight = 3;
							// Bars are 3 px wide and laid right to left: with a 100 px width the
							// newest lands at x=98, the next at 95, then 92.
							int x = this.getWidth() - (barWidth * count) - 2;
							Color selected = new Color(100, 200, 100, 150);
							// A reply whose getRoundTrip() is 0 is drawn in red instead of green.
							if(reply.getRoundTrip() == 0) {
								selected = new Color(250, 120, 100, 150);
							}
							
							g2d.setColor(selected);
							g2d.fillRect(x, this.getHeight() - barHeight, barWidth, barHeight + v);
							
							// While running, the trail stops once a bar starts left of the panel
							// edge; while stopped, only the newest bar is drawn.
							if(x < v && run) { break; }
							count++;
							if(!run) { break; }
						}
						// While running, the trail is the only thing painted; the progress and
						// speed bars are skipped.
						if(run) { super.paint(g); return; }
					}
					
					// Draw a percentage bar (so we can see total pings and timeouts)
					if(this.showProgress) {
						g2d.setColor(new Color(255, 140, 120, 120));
						int total = stats.getPings().size();
						// An empty list with no timeouts gives 0/0 = NaN, which is not greater
						// than 0 and casts to 0, so a 2 px green bar results.
						float perc = (float)stats.getTimeouts() / total;
						int paddingV = 3;
						// Right-aligned bar, at least 2 px wide: a width of 105 with a quarter of
						// pings timed out gives 2 + 25 = 27 px.
						int width = 2 + ((int)((this.getWidth() - 5) * perc));
						int y = paddingV;
	
						drawn: {
							if(perc > 0) {
								g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));
		
								// While running, the red share stands alone; otherwise the opaque
								// green fill below covers it.
								if(run) { break drawn; }
							}
							g2d.setColor(new Color(100, 200, 100, 255));
							g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));
						}
						if(run) { super.paint(g); return; }
					}
					
					// Draw a bar representing the given ping (latest)
					if(this.showSpeed) {
						g2d.setColor(new Color(140, 200, 255, 150));
						int paddingV = 3;
						// A last ping of 500 spans the full width plus 2: at width 250, a ping of
						// 100 gives 0.5 * 100 + 2 = 52 px.
						int width = (int)((this.getWidth() / 500.0f) * stats.getLastPing() + 2);
						int y = paddingV;
	
						g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));
					}
				}
			}
		}

		// Called after the bars, so whatever the base component draws lands on top of them.
		super.paint(g);
	}

	/**
	 * Gets the value that indicates whether the speed should be displayed or not
	 * @return <b>true</b> if the speed will be displayed (and <b>false</b> if the
	 * speed graphic is to be hided)
	 */
	public boolean getShowSpeed() {
		return this.showSpeed;
	}
	/**
	 * Sets the value that indicates whether the speed should be displayed or not
	 * @param show Indicates whether the speed will be displayed (<b>true</b>) or not,
	 * in which case the speed graphic will be hiden
	 */
	public void setShowSpeed(boolean show) {
		this.showSpeed = show;
	}
	
	/**
	 * Gets the value that indicates whether the progress should be displayed or not
	 * @return <b>true</b> if the progress will be displayed (and <b>false</b> if the
	 * progress graphic is to be hided)
	 */
	public boolean getShowProgress() {
		return this.showProgress;
	}
	/**
	 * Sets the value that indicates whether the progress should be displayed or not
	 * @param show Indicates whether the progress will be displayed (<b>true</b>) or not,
	 * in which case the progress graphic will be hiden
	 */
	public void setShowProgress(boolean show) {
		this.showProgress = show;
	}
	
	/**
	 * Gets the value that indicates whether the trail should be displayed or not. If it's set
	 * to <b>false</b>, a single connection status is to be displayed, using a bar graphic instead
	 * @return <b>true</b> if the trail will be displayed (and <b>false</b> if the
	 * trail is going to be hided and a bar graphic displayed instead)
	 */
	public boolean getShowTrail() {
		return this.showTrail;
	}
	/**
	 * Sets the value that indicates whether the trail should be displayed or not
	 * @param show Indicates whether the trail will be displayed (<b>true</b>) or not,
	 * in which case a single connection status is to be displayed
	 */
	public void setShowTrail(boolean show) {
		this.showTrail = show;
	}
	
	/**
	 * Gets the ping monitor that generates the data displayed by this panel
	 * @return A reference to ping monitor used as the source of data for this panel
	 */
	public PingMonitor getSource() {
		return this.source;
	}
	/**
	 * Sets the ping monitor that generates the data displayed by this panel
	 * @param source A reference to the object to use as the source of the data to be
	 * used by this panel to display pings
	 */
	public void setSource(PingMonitor source) {
		this.source = source;
	}
}
