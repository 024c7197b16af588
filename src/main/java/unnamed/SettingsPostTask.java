package unnamed;

import java.util.List;

/** Hands a settings change to each listener. */
public class SettingsPostTask implements Runnable {
    private final List<StateListener> listeners;
    private final Settings settings;

    public SettingsPostTask(List<StateListener> listeners, Settings settings) {
        this.listeners = listeners;
        this.settings = settings;
    }

    @Override
    public void run() {
        for (StateListener listener : this.listeners) {
            listener.onSettingsChanged(this.settings);
        }
    }
}
