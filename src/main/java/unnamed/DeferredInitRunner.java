/*
 * Runnable that flushes the queued DeferredTasks when run, for a ListPanel.
 */
package unnamed;

class DeferredInitRunner implements Runnable {
    final ListPanel panel;
    
    DeferredInitRunner(ListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        DeferredTasks.flush();
    }
}
