/*
 * Runnable that lays out the ListPanel again and then validates it.
 */
package unnamed;

class LayoutRefresher implements Runnable {
    final ListPanel panel;
    
    LayoutRefresher(ListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.doLayout();
        panel.validate();
    }
}
