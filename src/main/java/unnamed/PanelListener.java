package unnamed;

import java.util.EventListener;

/** Listens to an editor host's panel. */
public interface PanelListener extends EventListener {
}
