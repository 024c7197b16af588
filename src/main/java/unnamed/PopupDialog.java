/*
 * A frameless, application-modal dialog that puts the given component under a right-aligned close
 * button, inside a gray line border. The close button and the Escape key each get their own
 * HideDialogAction, and pack sizes the window to the content.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/** A frameless dialog that shows a component under a close button; the button or Escape hides it. */
public class PopupDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    final JButton closeButton = new JButton("\u00d7");

    public PopupDialog(Window owner, Component content) {
        // Application-modal, so showing it blocks other windows of the program until it is hidden.
        super(owner, ModalityType.APPLICATION_MODAL);
        this.setUndecorated(true);
        this.closeButton.addActionListener(new HideDialogAction(this));
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
        // focus.
        this.getRootPane().registerKeyboardAction(new HideDialogAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        top.add(this.closeButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        panel.add(top, BorderLayout.NORTH);
        panel.add(content, BorderLayout.CENTER);
        this.setContentPane(panel);
        this.pack();
    }
}
