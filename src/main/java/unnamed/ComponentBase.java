/*
 * Empty Swing component; its package-private constructor allows creation only within this package.
 */
package unnamed;

import javax.swing.JComponent;

public class ComponentBase extends JComponent {
    ComponentBase() {}
}
