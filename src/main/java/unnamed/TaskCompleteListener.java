package unnamed;

import javax.swing.SwingUtilities;

/** When a tab's task has run, the tool bar shows its new state. */
class TaskCompleteListener implements Runnable {
    final MainFrame frame;

    TaskCompleteListener(MainFrame frame) {
        this.frame = frame;
    }

    /** Called off the event thread when a session's task has run. */
    public void onTaskCompleted() {
        SwingUtilities.invokeLater(this);
    }

    @Override
    public void run() {
        this.frame.updateToolbar();
    }
}
