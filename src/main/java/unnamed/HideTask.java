/*
 * Hides the suggestion popup and, when the debug flags are enabled, queues an OpenFolderTask on
 * the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

class HideTask implements Runnable {
    final SuggestionPopup owner;

    HideTask(SuggestionPopup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.setVisible(false);
        if (DebugFlags.isEnabled())
            SwingUtilities.invokeLater(new OpenFolderTask(this));

    }
}
