package unnamed;

import javax.swing.JPanel;

/** A list of entries; an unregistered user gets the trial's share of it. */
public class ListPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    boolean registered;

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
