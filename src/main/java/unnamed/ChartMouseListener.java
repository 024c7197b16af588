package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the latency chart redraws it from its data. */
class ChartMouseListener extends MouseAdapter {
    final BarChartPanel panel;

    ChartMouseListener(BarChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        this.panel.repaint();
    }
}
