/*
 * Paints the panel's whole area with one fixed gradient, drawn on top of what the parent panel
 * paints.
 */
package unnamed;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

class GradientFillPanel extends AbstractPaintPanel {
   private static final long serialVersionUID = 7553744346589951403L;
   final GradientPaint gradient;
   final ComponentHolder owner;

   GradientFillPanel(ComponentHolder owner, ConnectionTreePanel browserPanel, RenderContext context, GradientPaint gradient) {
      super(browserPanel, context);
      this.owner = owner;
      this.gradient = gradient;
   }

   @Override
   protected void paintComponent(Graphics graphics) {
      // The parent paints first, so the gradient fill is drawn over its output.
      super.paintComponent(graphics);
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setPaint(this.gradient);
      // The size is read on every paint, so the fill follows resizes.
      g2.fillRect(0, 0, this.getWidth(), this.getHeight());
   }
}
