package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

public class LayeredPaneAccessible extends JComponent.AccessibleJComponent {
   final LayeredComponent outer;

   protected LayeredPaneAccessible(LayeredComponent outer) {
      // the accessible context belongs to the given component instance
      outer.super();
      this.outer = outer;
   }

   @Override
   public AccessibleRole getAccessibleRole() {
      // Overrides the inherited role, so assistive technologies see a layered pane.
      return AccessibleRole.LAYERED_PANE;
   }
}
