/*
 * Handles mouse events on the result table. It clears the hover state on exit and opens the
 * context menu on a right click.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TableMouseAdapter implements MouseListener {
	final ResultTable table;

	TableMouseAdapter(ResultTable table) {
		this.table = table;
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		table.hoverRow = -1;
		table.lastHoverRow = -1;
		table.repaint();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		int rowAtPoint = table.rowAtPoint(e.getPoint());
		if (e.getButton() == MouseEvent.BUTTON3) {
			// A right click on an unselected row makes that row the only selection before the menu
			// shows. Clicking a row that is already selected keeps the current selection.
			if (!table.isRowSelected(rowAtPoint)) {
				table.getSelectionModel().setSelectionInterval(rowAtPoint,
						rowAtPoint);

			}
			table.menu.show(table, e.getX(), e.getY());
		}
	}
}
