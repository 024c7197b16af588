/*
 * Each time the menu item fires, shows a modal information dialog over the main frame. Its title
 * is the program name, and its text is the name followed by a space and the version.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Menu About: the program's name and version. */
class AboutAction implements ActionListener {
    final MainFrame frame;

    AboutAction(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JOptionPane.showMessageDialog(this.frame, AppInfo.NAME + " " + AppInfo.VERSION, AppInfo.NAME, JOptionPane.INFORMATION_MESSAGE);
    }
}
