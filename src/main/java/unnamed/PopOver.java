package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/** A small window that hangs under an area of a component and stays there when the component's window moves. */
public class PopOver extends JWindow {
    private static final long serialVersionUID = 1L;
    boolean attached;

    public PopOver(Window owner) {
        super(owner);
    }

    /** Shows the pop-over under the area the provider gives, or under the whole invoker when there is none. */
    public void show(Component invoker, BoundsProvider invokerBoundsProvider) {
        Window window = SwingUtilities.getWindowAncestor(invoker);
        WindowFollower follower = new WindowFollower(this, window);
        window.addComponentListener(new PopOverMoveAdapter(this, invoker, invokerBoundsProvider, follower));
        window.addComponentListener(follower);
        this.attached = true;
        this.pack();
        this.updatePopOverLocation(invoker, invokerBoundsProvider);
        this.setVisible(true);
    }

    public void updatePopOverLocation(Component invoker, BoundsProvider invokerBoundsProvider) {
        Rectangle area = invokerBoundsProvider != null ? invokerBoundsProvider.provide() : new Rectangle(invoker.getSize());
        Point origin = invoker.getLocationOnScreen();
        this.setLocation(origin.x + area.x, origin.y + area.y + area.height);
    }
}
