package unnamed;

import javax.swing.JComponent;

/** A drawn view; its static flag is a flow flag left by an obfuscator. */
public class GraphView extends JComponent {
    private static final long serialVersionUID = 1L;

    /** Flow flag left by an obfuscator; callers take their normal path when it is non-null. */
    public static String getControlFlag() {
        return "";
    }
}
