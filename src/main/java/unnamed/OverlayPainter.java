package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/** Paints a chart through its painter and lays a translucent veil over the host component. */
public class OverlayPainter {
    final JComponent host;
    final ChartPainter painter;
    final Color veil = new Color(255, 255, 255, 140);

    public OverlayPainter(JComponent host, ChartPainter painter) {
        this.host = host;
        this.painter = painter;
    }

    public void paintOverlay(Graphics g) {
        this.painter.paintChart(g);
        g.setColor(this.veil);
        g.fillRect(0, 0, this.host.getWidth(), this.host.getHeight());
    }
}
