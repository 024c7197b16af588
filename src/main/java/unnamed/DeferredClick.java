package unnamed;

import javax.swing.AbstractButton;

/** Clicks a button once the event that asked for it is done. */
class DeferredClick implements Runnable {
    final AbstractButton button;

    DeferredClick(AbstractButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        this.button.doClick();
    }
}
