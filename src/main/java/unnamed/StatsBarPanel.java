package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Draws the high and low shares of a Marker as right-aligned translucent bars.
 */
public class StatsBarPanel extends StatusComponent {
	private static final long serialVersionUID = -3969858674688830220L;
	
	boolean paused = false;
	boolean showHigh = false;
	boolean showLow = false;
	
	boolean enabled;
	/**
	 * Must be set before showHigh or showLow is turned on, because paint reads it without a null
	 * check.
	 */
	Marker stats;
	
	Color lowColor = new Color(50, 170, 50, 120);
	Color highColor = new Color(255, 80, 50, 170);
	
	@Override
	public void paint(Graphics g){
		// Only whether this is null matters below; its contents are never read.
		String[] run = RunState.getState();
		Graphics2D g2d = ((Graphics2D)g);
		if(!this.paused) {
			if(this.showHigh) {
				g2d.setColor(highColor);
				// The percent is scaled by 0.01, so a value of 100 fills the width less 5 px.
				float perc = 0.01f * this.stats.getHighPercent();
				int paddingV = 3;
				int width = (int)((this.getWidth() - 5) * perc);
				// Keeps any nonzero share visible: width 105 and 0.5 percent give (int)0.5 = 0,
				// which is raised to 1 px.
				if(perc > 0 && width == 0) { width = 1; }
				int y = paddingV;
				
				if(perc > 0) {
					g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));

					// Repeats the same rectangle, so the translucent color is laid on twice and
					// looks denser.
					if(run == null){
						g2d.setColor(highColor);
						g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV)); }
				} else {
					// With a share of 0 the width is 0, so this fill leaves nothing visible.
					g2d.setColor(highColor);
					g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));
				}
				// When a state is present, painting stops here and the low bar is skipped.
				if(run != null) { super.paint(g); return; }
			}
			
			if(this.showLow) {
				g2d.setColor(lowColor);
				double perc = 0.01f * this.stats.getLowPercent();
				int paddingV = 3;
				int width = (int)((this.getWidth() - 5) * perc);
				int y = paddingV;
				// Unlike the high bar, the 1 px minimum depends on getLowCount rather than on the
				// share.
				if(this.stats.getLowCount() > 0 && width == 0) { width = 1; }
				
				if(perc > 0) {
					g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));

					if(run == null){
						g2d.setColor(lowColor);
						g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV)); }
				} else {
					g2d.setColor(lowColor);
					g2d.fillRect(this.getWidth() - width, y, width, this.getHeight() - (2 * paddingV));
				}
			}

		}
		
		// Runs even when paused, so the base component still paints while no bar does.
		super.paint(g);
	}

	/**
	 * Gets the value that indicates whether the bar is currently enabled
	 * @return <b>true</b> if the bar is enabled, <b>false</b> otherwise
	 */
	public boolean getBarEnabled() {
		return this.enabled;
	}
	/**
	 * Sets the value that indicates whether the bar is currently enabled
	 * @param enabled The indicator that signals if the bar is going to be
	 * enabled (<b>true</b>) or not
	 */
	public void setBarEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Gets the value that indicates if the panel is currently paused; while
	 * paused no bar is drawn
	 * @return <b>true</b> if the panel is paused, <b>false</b> otherwise
	 */
	public boolean getPaused() {
		return this.paused;
	}
	/**
	 * Sets the value that indicates if the panel is currently paused; while
	 * paused no bar is drawn
	 * @param paused Pass <b>true</b> to pause the panel, or <b>false</b> otherwise
	 * (the component will display the activity of the bar)
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Gets the marker that provides the data drawn by this panel
	 * @return The generating source of the data represented by this panel
	 */
	public Marker getStats() {
		return this.stats;
	}
	/**
	 * Sets the marker that provides the data drawn by this panel
	 * @param stats The generating source of the data represented by this panel
	 */
	public void setStats(Marker stats) {
		this.stats = stats;
	}
	
	/**
	 * Gets the value that indicates whether the upper flag of the bar should be shown
	 * @return <b>true</b> if the upper flag is shown, or <b>false</b> if it is hiden
	 */
	public boolean getShowHigh() {
		return this.showHigh;
	}
	/**
	 * Sets the value that indicates whether the upper flag of the bar should be shown
	 * @param showHigh Pass <b>true</b> if the upper flag is to be shown or <b>false</b>
	 * if it is to be hiden
	 */
	public void setShowHigh(boolean showHigh) {
		this.showHigh = showHigh;
	}
	
	/**
	 * Gets the value that indicates whether the lower flag of the bar should be shown
	 * @return <b>true</b> if the lower flag is shown, or <b>false</b> if it is hiden
	 */
	public boolean getShowLow() {
		return this.showLow;
	}
	/**
	 * Sets the value that indicates whether the lower flag of the bar should be shown
	 * @param showLow Pass <b>true</b> if the lower flag is to be shown or <b>false</b>
	 * if it is to be hiden
	 */
	public void setShowLow(boolean showLow) {
		this.showLow = showLow;
	}
	
	/**
	 * Reads the same field as getStats.
	 */
	public Marker getStatsValue() {
		return this.stats;
	}
	/**
	 * Writes the same field as setStats.
	 */
	public void setStatsValue(Marker stats) {
		this.stats = stats;
	}
}
