package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** An ancestor listener that ignores every event; subclasses take the ones they need. */
public abstract class AncestorAdapter implements AncestorListener {
    @Override
    public void ancestorAdded(AncestorEvent event) {
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
