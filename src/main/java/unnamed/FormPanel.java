package unnamed;

import javax.swing.JPanel;

/** A page of labelled fields. */
public class FormPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
