/*
 * Shows an application-modal dialog with a content panel over a right-aligned OK and Cancel row.
 * OK and Enter, through the root pane's default button, run ConfirmAction; Cancel and Escape run
 * DismissAction. confirm() is the only code here that sets confirmed, so isConfirmed stays false
 * unless it is called.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

/** A modal dialog with OK and Cancel: Enter or OK confirms it, Escape or Cancel dismisses it. */
public class ConfirmDialog extends JDialog implements FocusingPanelHost {
    private static final long serialVersionUID = 1L;
    final FocusingPanel content = new FocusingPanel(this, new MigLayout());
    final JButton okButton = new JButton("OK");
    final JButton cancelButton = new JButton("Cancel");
    private boolean confirmed;

    public ConfirmDialog(Window owner, String message) {
        // The protected constructor builds the frame; this one adds the message label and packs
        // afterwards, so the size fits the label.
        this(owner);
        this.content.add(new JLabel(message));
        this.pack();
    }

    /**
     * This form adds no content and does not pack, so a caller using it must add content and pack
     * itself.
     */
    protected ConfirmDialog(Window owner) {
        super(owner, "Confirm", ModalityType.APPLICATION_MODAL);
        this.okButton.addActionListener(new ConfirmAction(this));
        this.cancelButton.addActionListener(new DismissAction(this));
        this.getRootPane().setDefaultButton(this.okButton);
        // WHEN_IN_FOCUSED_WINDOW makes Escape dismiss the dialog whichever component has focus.
        this.getRootPane().registerKeyboardAction(new DismissAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Sets the OK button as the component the content panel is to give focus to.
        this.content.focusComponent = this.okButton;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(this.okButton);
        buttons.add(this.cancelButton);
        this.getContentPane().add(this.content, BorderLayout.CENTER);
        this.getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void confirm() {
        this.confirmed = true;
        // Hiding a modal dialog returns control to the caller blocked in setVisible(true), which
        // can then read isConfirmed.
        this.setVisible(false);
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }
}
