package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Tool button: the editor of the selected connection, or of a new one in the selected folder. */
class EditorButtonListener implements ActionListener {
    final ConnectionTreePanel panel;

    EditorButtonListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.panel.openEditor();
    }
}
