/*
 * Tests the tab strip inside the main window and on its own: adding, selecting, status colouring,
 * closing, neighbour selection, id reuse, drop index computation and moving. The first test drags
 * with a real mouse through Robot, using screen coordinates from the at helper, so it needs a
 * display. Listener callbacks are recorded as short strings so that their order can be compared
 * exactly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TabStripTest {

    static <T> T onEdt(Callable<T> task) throws Exception {
        return MainFrameFixture.onEdt(task);
    }

    /**
     * Builds a strip outside any window, with one empty panel per title, in order.
     */
    static TabStrip listOf(String... titles) {
        TabStrip list = new TabStrip(false);
        for (String title : titles) {
            list.addCell(new BasePanel(), title);
        }
        return list;
    }

    /**
     * Concatenates the titles in strip order, so ABC means A, then B, then C.
     */
    static String titles(TabStrip list) {
        StringBuilder text = new StringBuilder();
        for (ViewRef cell : list.getCells()) {
            text.append(cell.getTitle());
        }
        return text.toString();
    }

    @Test
    void tabsAreAddedSelectedClosedAndDraggedInTheMainWindow() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        try {
            TabStrip tabs = frame.getTabs();
            onEdt(() -> {
                ((HintLabel) tabs.addButton).doClick();
                ((HintLabel) tabs.addButton).doClick();
                ArrayList<ViewRef> cells = tabs.getCells();
                assertEquals(3, cells.size());
                assertSame(cells.get(2).getNode(), frame.getCurrentTab());
                ItemCellPanel home = cells.get(0).getPanel();
                // A left-button press on the home cell's panel makes home the active item.
                home.dispatchEvent(new MouseEvent(home, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
                assertSame(cells.get(0).getNode(), frame.getActiveItem());
                SessionTab session = (SessionTab) cells.get(1).getNode();
                // A running session colours the status button green (0, 200, 0, 230). Once the
                // session is stopped and the cell refreshed, the button turns red (255, 50, 50,
                // 230).
                TerminalSession status = new TerminalSession(session);
                session.getTask().setSession(status);
                status.running = true;
                cells.get(1).refresh();
                assertEquals(new Color(0, 200, 0, 230), cells.get(1).getPanel().statusButton.getForeground());
                status.stop();
                cells.get(1).refresh();
                assertEquals(new Color(255, 50, 50, 230), cells.get(1).getPanel().statusButton.getForeground());
                // The last cell's action link closes it. The cells list fetched earlier shrinks to
                // 2, so getCells returns the strip's live list.
                cells.get(2).getPanel().actionLink.doClick();
                assertEquals(2, cells.size());
                tabs.selectCell(cells.get(0));
                return null;
            });
            // The drag starts at the middle of cell 1's handle and ends 20% across cell 0, moving
            // in five steps along one row. Afterwards the session tab is first, current and
            // selected, and home is second.
            Point from = onEdt(() -> at(tabs.getCells().get(1).getPanel().dragHandle, 0.5));
            Point to = onEdt(() -> at(tabs.getCells().get(0).getPanel(), 0.2));
            Robot robot = new Robot();
            robot.setAutoDelay(40);
            robot.mouseMove(from.x, from.y);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            for (int i = 1; i <= 5; i++) {
                robot.mouseMove(from.x + (to.x - from.x) * i / 5, from.y);
            }
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            onEdt(() -> {
                assertSame(frame.getCurrentTab(), tabs.getCells().get(0).getNode());
                assertEquals(true, tabs.getCells().get(0).isSelected());
                assertEquals(HomeTab.class, tabs.getCells().get(1).getNode().getClass());
                return null;
            });
        } finally {
            // The frame is disposed on the event thread even if an assertion fails.
            onEdt(() -> {
                frame.dispose();
                return null;
            });
        }
    }

    @Test
    void removalSelectsTheNeighbourAndFreesTheId() throws Exception {
        onEdt(() -> {
            TabStrip list = listOf("A", "B", "C");
            ArrayList<String> events = new ArrayList<String>();
            list.addTabListener(new RecordingListener(events));
            // Closing the last cell, C, selects its neighbour B, and the listener hears the close
            // before the selection.
            list.hideCell(list.getCells().get(2));
            assertEquals("closed C, selected B", String.join(", ", events));
            assertEquals("B", list.getCurrentCell().getTitle());
            assertEquals(true, list.getCurrentCell().isSelected());
            list.selectPrevious();
            assertEquals("A", list.getCurrentCell().getTitle());
            // Closing A, the first cell, selects the next one, B, whose node becomes the content
            // holder's first component.
            list.hideCell(list.getCurrentCell());
            assertEquals("B", list.getCurrentCell().getTitle());
            assertSame(list.getCurrentCell().getNode(), list.getContentHolder().getComponent(0));
            // The new cell gets id 1, freed by an earlier removal, and cellsById then holds two
            // entries.
            assertEquals(1, list.addCell(new BasePanel(), "D").getId());
            assertEquals(2, list.cellsById.size());
            // removeLastCell drops D and leaves only B.
            list.removeLastCell();
            assertEquals("B", titles(list));
            return null;
        });
    }

    @Test
    void dropIndexFollowsThePointer() throws Exception {
        JFrame frame = onEdt(() -> {
            JFrame f = new JFrame();
            f.add(listOf("A", "B", "C"));
            f.pack();
            f.setVisible(true);
            return f;
        });
        try {
            onEdt(() -> {
                TabStrip list = (TabStrip) frame.getContentPane().getComponent(0);
                ItemCellPanel a = list.getCells().get(0).getPanel();
                ItemCellPanel c = list.getCells().get(2).getPanel();
                // Dropping A at 75% across C gives index 2, and dropping C at 25% across A gives
                // 0. Dropping A at 25% across B gives -1, and so does a point 200 pixels below the
                // strip.
                assertEquals(2, TabStrip.computeDropIndex(a, at(c, 0.75), list, false));
                assertEquals(0, TabStrip.computeDropIndex(c, at(a, 0.25), list, false));
                assertEquals(-1, TabStrip.computeDropIndex(a, at(list.getCells().get(1).getPanel(), 0.25), list, false));
                Point below = at(a, 0.5);
                below.y += 200;
                assertEquals(-1, TabStrip.computeDropIndex(a, below, list, false));
                ArrayList<String> events = new ArrayList<String>();
                list.addTabListener(new RecordingListener(events));
                // Moving A from index 0 to 2 gives BCA, fires one moved event, and updates the
                // cell's stored index.
                list.moveCell(list.getCells().get(0), 0, 2);
                assertEquals("BCA", titles(list));
                assertEquals("moved A", String.join(", ", events));
                assertEquals(2, list.getCells().get(2).getIndex());
                return null;
            });
        } finally {
            frame.dispose();
        }
    }

    /**
     * Returns a screen point at the given fraction of the component's width and at half its
     * height.
     */
    static Point at(java.awt.Component panel, double share) {
        Rectangle bounds = panel.getBounds();
        Point p = new Point((int) (bounds.width * share), bounds.height / 2);
        SwingUtilities.convertPointToScreen(p, panel);
        return p;
    }

    /**
     * Records each callback as its verb followed by the tab title, in call order.
     */
    static class RecordingListener implements TabListener {
        final ArrayList<String> events;

        RecordingListener(ArrayList<String> events) {
            this.events = events;
        }

        public void onTabOpened(TabEvent event) {
            this.events.add("opened " + event.getView().getTitle());
        }

        public void onTabClosed(TabEvent event) {
            this.events.add("closed " + event.getView().getTitle());
        }

        public void onTabSelected(TabEvent event) {
            this.events.add("selected " + event.getView().getTitle());
        }

        public void onTabUpdated(TabEvent event) {
            this.events.add("updated " + event.getView().getTitle());
        }

        public void onTabMoved(TabEvent event) {
            this.events.add("moved " + event.getView().getTitle());
        }
    }
}
