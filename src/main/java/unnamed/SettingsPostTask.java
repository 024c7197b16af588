package unnamed;

/** Hands a settings change to each listener the context has when the task runs. */
public class SettingsPostTask implements Runnable {
    private final AppContext context;
    private final Settings settings;

    public SettingsPostTask(AppContext context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void run() {
        for (StateListener listener : this.context.getSettingsListeners()) {
            listener.onSettingsChanged(this.settings);
        }
    }
}
