package unnamed;

import java.awt.Graphics;

/** Draws a chart onto the graphics it is given. */
public interface ChartPainter {
    void paintChart(Graphics g);
}
