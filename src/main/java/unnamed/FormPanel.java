package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/** The login part of a form: the name of the credentials picked, a button that asks for them, and a box that asks when ticked. */
public class FormPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    Credentials credentials;
    final JTextField pathField = new JTextField(20);
    final JButton pickButton = new JButton("...");
    final JCheckBox loginBox = new JCheckBox("Log in as a user");

    public FormPanel() {
        super(new MigLayout("", "[][grow,fill]"));
        this.pathField.setEditable(false);
        this.pickButton.addActionListener(new OpenDialogAction(this));
        this.loginBox.addItemListener(new ItemChangeListener(this));
        this.add(this.loginBox, "wrap");
        this.add(this.pathField);
        this.add(this.pickButton, "wrap");
    }

    /** Asks for the credentials when the box is ticked and none are picked yet, after the tick is done. */
    void onSelected() {
        if (this.credentials == null) {
            SwingUtilities.invokeLater(new DeferredClick(this.pickButton));
        }
    }
}
