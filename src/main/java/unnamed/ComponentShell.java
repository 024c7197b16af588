/*
 * Empty Swing component with a fixed serial version and a package-private constructor.
 */
package unnamed;

import javax.swing.JComponent;

public class ComponentShell extends JComponent {
   private static final long serialVersionUID = 8519257522449658955L;

   ComponentShell() {
   }
}
