package unnamed;

import java.awt.Window;

import javax.swing.JDialog;

/** A second window opened at the start when auto start is set. */
public class SecondaryWindow extends JDialog {
    private static final long serialVersionUID = 1L;

    public SecondaryWindow(Window owner) {
        super(owner);
        this.setTitle(AppInfo.NAME);
        this.setSize(320, 240);
    }
}
