/*
 * Shows a fixed-offset popup, a provider-placed popup, a tooltip and a PopOver at a label in a
 * visible frame. It then moves the label and the frame. After a pause it checks that each popup
 * has followed the label and that the tooltip has been removed. It also checks the accessible role
 * of LayeredComponent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleRole;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class PopupSupportTest {

    /**
     * Places bounds just below the invoker: x 0, y at the invoker's height, 40 wide and 10 high.
     */
    static class Below implements BoundsProvider {
        final JLabel invoker;

        Below(JLabel invoker) {
            this.invoker = invoker;
        }

        @Override
        public Rectangle provide() {
            return new Rectangle(0, this.invoker.getHeight(), 40, 10);
        }
    }

    @Test
    void popupsFollowTheirInvokerAndTooltipsCloseWhenItMoves() throws Exception {
        JFrame frame = new JFrame();
        JLabel invoker = new JLabel("x");
        JLabel fixed = new JLabel("fixed");
        JLabel provided = new JLabel("provided");
        PopupSupport fixedPopup = new PopupSupport(fixed);
        PopupSupport providedPopup = new PopupSupport(provided);
        TooltipSupport tooltip = new TooltipSupport();
        PopOver popOver = MainFrameFixture.onEdt(() -> {
            JPanel panel = new JPanel(null);
            invoker.setBounds(10, 10, 30, 20);
            panel.add(invoker);
            frame.setContentPane(panel);
            frame.setBounds(100, 100, 300, 200);
            frame.setVisible(true);
            // Offset 5, 20 from the invoker, with size 50 by 10.
            fixedPopup.showPopup(invoker, 5, 20, 50, 10);
            providedPopup.showPopup(invoker, new Below(invoker));
            tooltip.showTooltip(invoker, "tip");
            PopOver over = new PopOver(frame);
            over.add(new JLabel("over"));
            over.show(invoker, new Below(invoker));
            return over;
        });
        MainFrameFixture.onEdt(() -> {
            Point origin = invoker.getLocationOnScreen();
            assertEquals(new Point(origin.x, origin.y + 30), popOver.getLocation());
            invoker.setLocation(60, 40);
            frame.setLocation(150, 130);
            return null;
        });
        // The pause lets the events from the label and frame moves be handled before the positions
        // are checked.
        Thread.sleep(500);
        MainFrameFixture.onEdt(() -> {
            // With the invoker moved to 60, 40, the fixed popup sits at 60 + 5, 40 + 20 with its
            // 50 by 10 size; the provided one sits at 60, 40 + 20 with 40 by 10.
            assertEquals(new Rectangle(65, 60, 50, 10), fixed.getBounds());
            assertEquals(new Rectangle(60, 60, 40, 10), provided.getBounds());
            Point origin = invoker.getLocationOnScreen();
            assertEquals(new Point(origin.x, origin.y + 30), popOver.getLocation());
            // The tooltip has no parent once its invoker has moved.
            assertNull(tooltip.tip.getParent());
            assertEquals(AccessibleRole.LAYERED_PANE, new LayeredComponent().getAccessibleContext().getAccessibleRole());
            frame.dispose();
            return null;
        });
    }
}
