package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** Session views shown in windows of their own. */
public class DetachedViews {
    final ArrayList<ItemView> views = new ArrayList<ItemView>();

    public boolean contains(ItemView view) {
        return this.views.contains(view);
    }

    public JComponent createFrame(String title, ItemView view) {
        this.views.add(view);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setName(title);
        panel.add(view, BorderLayout.CENTER);
        return panel;
    }

    public void show(Component component) {
        JFrame frame = new JFrame(component.getName());
        frame.setIconImage(Icons.APP_ICON);
        frame.add(component);
        frame.setSize(800, 500);
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }
}
