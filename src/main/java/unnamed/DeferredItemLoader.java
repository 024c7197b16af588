/*
 * Runnable queued by ListItemSelectionListener that, when run later, loads one selected item into
 * that listener's panel.
 */
package unnamed;

class DeferredItemLoader implements Runnable {
    final String item;
    final ListItemSelectionListener owner;

    DeferredItemLoader(ListItemSelectionListener owner, String item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.panel.loadItem(item);
    }
}
