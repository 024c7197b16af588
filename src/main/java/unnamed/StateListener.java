package unnamed;

/** Told when the settings or the program's state change. */
public interface StateListener {
    void onSettingsChanged(Settings settings);
}
