/*
 * Writes a log line naming the pressed tool button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Logs which tool button was pressed. */
class ToolButtonListener implements ActionListener {

    ToolButtonListener() {
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The action command is the button's command string, or its text when none was set.
        Logger.log("tool button " + event.getActionCommand());
    }
}
