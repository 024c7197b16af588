/*
 * Draws a bar chart of a latency series and a jitter series on a Swing label, with the newest
 * value at the right edge. update stores the stats source, series and title and asks for a
 * repaint. paint can first draw the overlay through OverlayPainter, then paintChart fills a
 * gradient, scales to the largest value, and draws dashed grid rows, bars, axis labels and two
 * border lines. Whether every fitting value or only the newest one is scanned, drawn and labelled
 * depends on whether PingStats.getGuard returns non-null. The constructor registers a
 * ChartMouseListener for clicks.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JLabel;

public class BarChartPanel extends JLabel implements ChartPainter {

	private static final long serialVersionUID = -6379383194147665753L;
	Stroke dashedStroke, solidStroke;
	/**
	 * Horizontal pixels between adjacent bars. It also sets how many values fit: with width 235
	 * and the 35-pixel left margin, 200 / 2 = 100.
	 */
	int barSpacing;
	PingStats dataSource;
	GradientPaint gradient;
	/**
	 * emptyData stands in when update was given a null series.
	 */
	SeriesData emptyData, data;
	String title;
	OverlayPainter overlay;
	BufferedImage buffer;
	Dimension size;
	Stroke gridStroke;
	Color gridColor, lowBarColor, highBarColor, textColor, axisColor;

	BarChartPanel() {

		dashedStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] {1, 3}, 0);
		solidStroke = new BasicStroke();

		emptyData = new SeriesData();

		overlay = new OverlayPainter(this, this);

		// The gradient's end point uses the height the label has at construction time and does not
		// follow later resizes.
		gradient = new GradientPaint(0, 0, new Color(205, 245, 245, 0), 0, this.getHeight(), new Color(225, 255, 250, 70));
		barSpacing = 2;

		buffer = null;
		size = new Dimension();

		gridStroke = new BasicStroke(2.001f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] {1, 0}, 0);
		gridColor = new Color(150, 150, 150, 150);

		lowBarColor = new Color(20, 100, 20, 70);
		highBarColor = new Color(250, 150, 100, 120);
		textColor = new Color(0, 0, 0, 230);
		axisColor = new Color(70, 130, 150, 100);

		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addMouseListener(new ChartMouseListener(this));
	}

	public void update(final PingStats dataSource, final SeriesData data, final String title) {

		this.dataSource = dataSource;
		this.title = title;
		this.data = data;

		this.repaint();
	}

	@Override
	public void paint(final Graphics g) {

		int[] guard = PingStats.getGuard();

		// With AppConfig.overlayEnabled the overlay is painted first, and the chart is drawn over it only
		// when getGuard returns null.
		if (AppConfig.overlayEnabled) {

			overlay.paintOverlay(g);

			if (guard != null) {
				return;
			}
		}

		paintChart(g);
	}

	@Override
	public void paintChart(final Graphics g) {

		int[] guard = PingStats.getGuard();
		// Each grid row is a third of the height, and at least 3 pixels so that the label loop
		// below still climbs past its nudge. For example, height 100 gives yStep 33.
		int yStep = Math.max(3, (int) ((float) this.getHeight() / 3));
		int leftSpace = 35;

		// A non-null guard selects the full chart, and a null guard stops each loop below after
		// its first pass: one value scanned, one bar, one label.
		boolean drawAll = guard != null;
		
		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(gradient);
		g2d.fillRect(0, 0, this.getWidth(), this.getHeight());

		if (dataSource == null) {
			return;
		}

		SeriesData data = (this.data != null) ? this.data : emptyData;
		// Starting at 10 puts a floor under the scale and keeps the bar heights from dividing by
		// zero when every value is 0.
		long maxLat = 10;

		int i = 0;

		ArrayList<Long> latencies = data.getLatencies();

		for (i = 0; i < latencies.size(); i++) {

			// The scan stops after the values that fit left of the margin, so older values off
			// screen do not stretch the scale.
			if (i > (this.getWidth() - leftSpace) / barSpacing && drawAll) {
				break;
			}

			long val = latencies.get(latencies.size() - i - 1);

			if (val > maxLat) {
				maxLat = val;
			}

			if (!drawAll) {
				break;
			}
		}

		i = 0;

		ArrayList<Long> jitters = data.getJitters();

		for (i = 0; i < jitters.size(); i++) {

			if (i > (this.getWidth() - leftSpace) / barSpacing && drawAll) {
				break;
			}

			long val = jitters.get(jitters.size() - i - 1);

			if (val > maxLat) {
				maxLat = val;
			}

			if (!drawAll) {
				break;
			}
		}

		// grid lines
		int y = this.getHeight() - yStep;

		g2d.setStroke(dashedStroke);

		// Lines step up from the bottom. For height 100 (yStep 33) they land at 67 and 34, and 34
		// - 33 = 1 is snapped to 1, giving a top line at 1. The next step goes negative and ends
		// the loop.
		do {
			g2d.setColor(gridColor);
			g2d.drawLine(this.getWidth(), y, leftSpace - 5, y);

			g2d.setFont(Fonts.label);
			g2d.setColor(Color.white);

			y -= yStep;

			if (y <= 3 && y > 0) {
				y = 1;
			}

		} while (y >= 0);

		// grid lines end

		int xStep = 0;
		i = latencies.size() - 1;
		int x = this.getWidth() - xStep - 2;

		g2d.setStroke(gridStroke);

		// bars, newest value at the right edge
		while (i > -1 && i <= latencies.size() - 1) {

			long latency = latencies.get(i);
			// jitters is read with the latency index, so it must hold at least as many entries as
			// latencies.
			long jitter = jitters.get(i);

			x = this.getWidth() - xStep * barSpacing - 2;
			// Height is scaled against maxLat. With height 100, maxLat 200 and jitter 50, h is 25
			// and the line runs up to y 74.
			int h = (int) ((this.getHeight()) * ((float) jitter / maxLat));
			int y1 = this.getHeight() - h;

			g2d.setColor(highBarColor);
			g2d.drawLine(x, this.getHeight() - 1, x, y1 - 1);

			h = (int) ((this.getHeight()) * ((float) latency / maxLat));
			y1 = this.getHeight() - h;

			// Latency is drawn over jitter, so the high colour shows only where jitter is the
			// taller of the two.
			g2d.setColor(lowBarColor);
			g2d.drawLine(x, this.getHeight() - 1, x, y1 - 1);

			// The bar that crosses into the left margin is still drawn before the loop stops.
			if (x < leftSpace && drawAll) {
				break;
			}

			xStep++;
			i--;

			if (!drawAll) {
				break;
			}
		}

		// axis value labels
		g2d.setStroke(solidStroke);
		y = this.getHeight() - yStep;

		String value;
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);

		do {
			// Turns the row's pixel height back into a value. With height 100 and maxLat 200, rows
			// at 67, 34 and 1 read 66, 132 and 198.
			int lastValue = (int) ((this.getHeight() - y) * ((float) maxLat / this.getHeight()));

			g2d.setFont(Fonts.label);

			g2d.setColor(new Color(255, 255, 255, 100));
			

			value = AppUtils.formatNumber(lastValue);

			g2d.setColor(textColor);
			g2d.drawString(value, 3, y + 7);

			y -= yStep;

			// Near the top, y is pushed down 2 pixels so the label at y + 7 stays inside the
			// panel.
			if (y <= 10) {
				y += 2;
			}

		} while (y >= 0 && drawAll);

		g2d.setStroke(solidStroke);
		g2d.setColor(axisColor);
		// Bottom axis line, then a light right-hand border.
		g2d.drawLine(0, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1);

		g2d.setColor(new Color(210, 225, 230));
		g2d.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight() - 1);
	}
}
