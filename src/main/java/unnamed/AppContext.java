package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/** The program's shared state: settings, fonts, windows, shortcuts, licence and background tasks. */
public class AppContext {
    private static AppContext instance;
    public static final Scheduler scheduler = new Scheduler();
    public static final TaskQueue taskQueue = new TaskQueue();
    public static boolean startVisible = false;
    /** Runs the relay's accept loops and the copying of its connections, a thread each. */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new DaemonThreadFactory("relay"));

    private final Resources resources = new Resources();
    private final Fonts fonts = new Fonts();
    private final Theme theme = new Theme();
    private final WindowManager windowManager = new WindowManager(this.theme);
    private final DisplaySettings displaySettings = new DisplaySettings();
    private final License license = new License();
    private final NoteManager store = new NoteManager();
    private final StatusStore statusStore = new StatusStore();
    private final Navigator navigator = new Navigator();
    private final IconTheme iconTheme = new IconTheme();
    private final ArrayList<StateListener> settingsListeners = new ArrayList<StateListener>();
    private HotkeyRegistry shortcuts;
    private HostDialog hostDialog;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
            instance.resources.load();
        }
        return instance;
    }

    public Resources getResources() {
        return this.resources;
    }

    public Fonts getFonts() {
        return this.fonts;
    }

    public Theme getTheme() {
        return this.theme;
    }

    public WindowManager getWindowManager() {
        return this.windowManager;
    }

    public WindowManager getWindows() {
        return this.windowManager;
    }

    public DisplaySettings getDisplaySettings() {
        return this.displaySettings;
    }

    public License getLicense() {
        return this.license;
    }

    public NoteManager getStore() {
        return this.store;
    }

    public NoteManager getNotebooks() {
        return this.store;
    }

    public StatusStore getStatusStore() {
        return this.statusStore;
    }

    public Navigator getNavigator() {
        return this.navigator;
    }

    public IconTheme getIconTheme() {
        return this.iconTheme;
    }

    public synchronized HotkeyRegistry getShortcuts() {
        if (this.shortcuts == null) {
            this.shortcuts = new HotkeyRegistry();
        }
        return this.shortcuts;
    }

    /** Counts the frame among the open main windows and lets it hear of settings changes. */
    public void register(MainFrame frame) {
        this.fonts.getMonitor().register(frame);
        this.windowManager.setMainWindow(frame);
        this.addSettingsListener(frame);
    }

    public void registerHostDialog(HostDialog hostDialog) {
        this.hostDialog = hostDialog;
    }

    public void refreshHosts() {
        if (this.hostDialog != null) {
            this.hostDialog.getListPanel().setItems(ListPanel.savedEntries());
        }
        Logger.log("host list refreshed");
    }

    /** The main window, whose current tab is the workspace's current item. */
    public MainFrame getWorkspace() {
        return this.windowManager.getMainWindow();
    }

    /** There is no key and no way to register: the user is told the program runs as the trial. */
    public void showLogin() {
        JOptionPane.showMessageDialog(this.getParentFrame(), "This copy runs as the unregistered trial.");
    }

    public Component getParentFrame() {
        return this.windowManager.getMainWindow();
    }

    public synchronized void addSettingsListener(StateListener listener) {
        if (!this.settingsListeners.contains(listener)) {
            this.settingsListeners.add(listener);
        }
    }

    /** Tells every settings listener of the change, on the event thread. */
    public void post(Settings settings) {
        SwingUtilities.invokeLater(new SettingsPostTask(this, settings));
    }

    synchronized ArrayList<StateListener> getSettingsListeners() {
        return new ArrayList<StateListener>(this.settingsListeners);
    }

    /** Makes the options act at once: tooltips show only while their option is on. */
    public void refresh() {
        ToolTipManager.sharedInstance().setEnabled(this.resources.isShowTooltips());
    }

    public void saveConfig() {
        this.resources.save();
    }

    public void shutdown() {
        Logger.log("shutdown");
        System.exit(0);
    }
}
