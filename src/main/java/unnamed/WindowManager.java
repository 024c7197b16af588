package unnamed;

/** Knows the program's main window and the colour scheme its windows use. */
public class WindowManager {
    public static final String STATE_KEY = "windowState";

    private final Theme theme;
    private MainFrame mainWindow;

    public WindowManager(Theme theme) {
        this.theme = theme;
    }

    public ColorScheme getColorScheme() {
        return this.theme.getColors();
    }

    public MainFrame getMainWindow() {
        return this.mainWindow;
    }

    void setMainWindow(MainFrame mainWindow) {
        this.mainWindow = mainWindow;
    }
}
