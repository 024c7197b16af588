package unnamed;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

/** A plain component that assistive technologies see as a layered pane. */
public class LayeredComponent extends JComponent {
    private static final long serialVersionUID = 1L;

    @Override
    public AccessibleContext getAccessibleContext() {
        if (this.accessibleContext == null) {
            this.accessibleContext = new LayeredPaneAccessible(this);
        }
        return this.accessibleContext;
    }
}
