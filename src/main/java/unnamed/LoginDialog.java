/*
 * Lays out a user field and a password field, sizes the dialog to fit and gives the user field
 * first focus; getCredentials turns what was typed into Credentials.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/** Asks for a user name and password. */
public class LoginDialog extends ConfirmDialog {
    private static final long serialVersionUID = 1L;
    final JTextField userField = new JTextField(16);
    final JPasswordField passwordField = new JPasswordField(16);

    public LoginDialog(Window owner) {
        super(owner);
        this.setTitle("Log in");
        this.content.add(new JLabel("User"));
        this.content.add(this.userField, "wrap");
        this.content.add(new JLabel("Password"));
        this.content.add(this.passwordField);
        this.content.focusComponent = this.userField;
        this.pack();
    }

    /** The credentials entered, or null when no user name was given. */
    public Credentials getCredentials() {
        // Surrounding spaces are dropped, so a user name of only spaces counts as none and yields
        // null.
        String user = this.userField.getText().trim();
        if (user.isEmpty()) {
            return null;
        }
        return new Credentials(user, new String(this.passwordField.getPassword()));
    }
}
