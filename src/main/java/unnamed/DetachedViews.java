/*
 * Tracks session views moved into frames of their own. createFrame registers a view, takes its
 * terminal and wraps it in a panel named by the title; show puts that panel in a new frame, adds a
 * close listener for each registered view now inside it, and displays it. Closing the frame
 * disposes it, and the listener then calls dock, which unregisters the view, closes its session
 * and selects its tab in the main window.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/** Session views shown in windows of their own; closing a window takes its view back. */
public class DetachedViews {
    final ArrayList<ItemView> views = new ArrayList<ItemView>();

    public boolean contains(ItemView view) {
        return this.views.contains(view);
    }

    public JComponent createFrame(String title, ItemView view) {
        this.views.add(view);
        view.takeTerminal();
        JPanel panel = new JPanel(new BorderLayout());
        panel.setName(title);
        panel.add(view, BorderLayout.CENTER);
        return panel;
    }

    public void show(Component component) {
        JFrame frame = new JFrame(component.getName());
        frame.setIconImage(Icons.APP_ICON);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.add(component);
        for (ItemView view : this.views) {
            // Only views already placed inside this frame get a listener, which is why the
            // component is added first.
            if (view.getTopLevelAncestor() == frame) {
                frame.addWindowListener(new DetachedWindowListener(this, view));
            }
        }
        frame.setSize(800, 500);
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
        frame.toFront();
    }

    /** Takes a view back when its window closes: its shell ends and its tab shows in the main window. */
    void dock(ItemView view) {
        this.views.remove(view);
        view.tab.closeSession();
        TerminalSession session = view.tab.getTask().getSession();
        view.tab.setSession(null);
        if (session != null && session.getTab().frame != null) {
            MainFrame frame = session.getTab().frame;
            frame.getTabs().selectCell(session.getTab().getCell());
            frame.toFront();
        }
    }
}
