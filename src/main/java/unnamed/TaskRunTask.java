package unnamed;

import javax.swing.SwingUtilities;

/** Updates a task state, then hands the listener to the event thread. */
class TaskRunTask implements Runnable {
    final ItemState state;
    final TaskCompleteListener listener;

    TaskRunTask(ItemState state, TaskCompleteListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.state.update();
        SwingUtilities.invokeLater(this.listener);
    }
}
