package unnamed;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;

import net.miginfocom.swing.MigLayout;
import org.guard.Toggle;

public class MainFrame extends JFrame implements MenuGroup, SessionListener, TabListener, StateListener {
    private static final long serialVersionUID = -1392122756343236639L;
    Random random = new Random();
    private static final Map<String, ImageIcon> iconCache;
    public static HostDialog hostWindow;
    static JDialog dialog;
    int spacing = 1;
    SessionTab pendingTab;
    SessionTab currentTab;
    int pendingCount = 0;
    JButton actionButton;
    JToggleButton toggleButton;
    int scrollOffset = -1;
    int scrollLimit = 240;
    boolean busy = false;
    String versionName;
    String copyright;
    public static String title;
    public static String appVersion;
    String baseTitle;
    String tip = "";
    BottomPanel bottomPanel;
    TabSplitPane tabSplit;
    float resizeWeight = 1.0F;
    int defaultWidth = 1100;
    int defaultHeight = 830;
    public static int dividerPos;
    JPanel rightPanel;
    JPanel leftComponent;
    int splitLeft;
    LeftPane leftPane;
    public static DetachedViews detachedViews;
    SessionTab hoverTab = null;
    CacheStore cacheStore;
    JPanel auxPanel;
    WindowManager windowManager;
    static StatusWindow statusWindow;
    ToolbarHelper toolbarHelper;
    MenuHelper menuHelper;
    DialogHelper dialogHelper;
    public static LogWindow logWindow;
    SessionHelper sessionHelper;
    JSplitPane mainSplit;
    RootPanel contentPanel;
    ColorScheme colorScheme;
    long lastMove;
    boolean maximized = false;
    Rectangle savedBounds;
    Rectangle currentBounds;
    Rectangle previousBounds;
    int mode = 0;
    TabStrip tabs;
    ContentHolder contentHolder;
    PingStats pingStats = new PingStats();
    ListController listController;
    BasePanel activeItem;
    FileTab fileNode;
    TableTab tableComponent;
    HostTab hostNode;
    LabelButton modeButton;
    ButtonBase hintButton;
    JPanel hintPanel;
    public static String labelIdle;
    public static String labelOn;
    public static String labelAlt;
    AutoHider autoHider;
    boolean inAction = false;
    StyledMenu toolsMenu;
    StyledMenu windowMenu;
    JPopupMenu popupMenu;
    static SearchPopup popupWindow;
    ButtonBase searchBox;
    Color normalColor = new Color(120, 120, 120);
    Color alertColor = new Color(230, 120, 100);
    RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    JPanel searchPanel;
    JPanel topPanel;
    int dividerSize = 3;
    int randomId = random.nextInt();
    Fonts fonts;
    Monitor monitor;
    TaskHandle refreshTask;
    SystemTray tray;
    TrayIcon trayIcon;
    long lastSelectTime = -1L;
    static SecondaryWindow secondaryWindow;
    File file;
    static boolean initialized;
    static long lastActionTime;
    static long lastCheck;
    int savedDivider;
    int savedIndex;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    MainFrame() {
        super(AppInfo.NAME);
        this.baseTitle = decodeString(-16105, 10713);
        title = decodeString(-16075, 16130) + this.baseTitle + "";
        this.versionName = decodeString(-16018, 18647);
        this.copyright = decodeString(-16117, -14113);
        this.savedDivider = 0;
        this.savedIndex = -1;
        this.fonts = AppContext.getInstance().getFonts();
        this.monitor = this.fonts.getMonitor();
    }
    
    @Override
    public void setLocation(final int x, final int y) {
        super.setLocation(x, y);
    }
    
    public void registerFrame() {
        AppUtils.register(this);
    }
    
    void initialize() {
        initialize(true);
    }
    
    void initialize(final boolean visible) {
        Logger.log(decodeString(-16120, 14643));
        final Resources resources = AppContext.getInstance().getResources();
        // obfuscation-era flow flag, read as the original did
        final boolean inverted = BasePanel.isInverted();
        this.setIconImage(Icons.APP_ICON);
        this.windowManager = AppContext.getInstance().getWindowManager();
        this.setMinimumSize(new Dimension(560, 500));
        this.setSize(this.defaultWidth, this.defaultHeight);
        Logger.log(decodeString(-16080, -12114));
        
        this.contentPanel = new RootPanel(this);
        this.contentPanel.setLayout(new MigLayout(decodeString(-16066, -3768)));
        this.setContentPane(this.contentPanel);
        (this.mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT)).setOpaque(false);
        this.mainSplit.setBackground(Color.blue);
        this.contentPanel.add(this.mainSplit, decodeString(-16110, 3063));
        (this.leftPane = new LeftPane()).setOpaque(false);
        this.leftComponent = this.leftPane;
        this.mainSplit.setLeftComponent(this.leftComponent);
        
        Logger.log(decodeString(-16055, 18137));
        (this.rightPanel = new JPanel()).setLayout(new MigLayout(decodeString(-16066, -3768), decodeString(-16063, -27329), decodeString(-16023, 24089)));
        Logger.log(decodeString(-16002, -13560));
        this.buildToolbar();
        
        Logger.log(decodeString(-16048, 3270));
        
        this.createSplit(this);
        Logger.log(decodeString(-16121, 5164));
        this.rightPanel.add(this.tabSplit, decodeString(-16067, -14949));
        this.mainSplit.setRightComponent(this.rightPanel);
        Logger.log(decodeString(-16044, -21570));
        if (MainFrame.dialog == null) {
            MainFrame.dialog = new JDialog();
            MainFrame.dialog.setSize(0, 0);
            MainFrame.dialog.setVisible(false);
        }
        Logger.log(decodeString(-16061, -7263));
        Logger.log(decodeString(-16056, -12132));
        Logger.log(decodeString(-16020, -11450));
        this.updateToolbar();
        this.refreshTabs();
        this.refreshTask = AppContext.scheduler.schedule(new RefreshTask(this), 1000);
        this.refreshViews();
        this.addWindowListener(new FrameCloseListener(this));
        this.addComponentListener(new ComponentMoveListener(this));
        this.addWindowStateListener(new WindowStateHandler(this));
        Logger.log(decodeString(-16042, 31379));
        final Rectangle bounds = resources.getBounds();
        if (bounds != null) {
            if (bounds.x < 0) {
                bounds.x = 0;
            }
            if (bounds.y < 0) {
                bounds.y = 0;
            }
            if (bounds.width < 100) {
                bounds.width = 100;
            }
            if (bounds.height < 100) {
                bounds.height = 100;
            }
            this.setBounds(bounds);
        }
        if (bounds == null || inverted) {
            this.setLocationRelativeTo(null);
        }
        if (resources.isMaximized()) {
            this.setExtendedState(this.getExtendedState() | MAXIMIZED_BOTH);
        }
        if (MainFrame.detachedViews == null) {
            MainFrame.detachedViews = new DetachedViews();
        }
        if (SystemTray.isSupported()) {
            final PopupMenu popupMenu = new PopupMenu();
            this.tray = SystemTray.getSystemTray();
            (this.trayIcon = new TrayIcon(Icons.APP_ICON, decodeString(-16031, 3229), popupMenu)).setImageAutoSize(true);
            this.trayIcon.setImageAutoSize(true);
            this.trayIcon.addMouseListener(new TrayClickListener(this));
            try {
                this.tray.add(this.trayIcon);
            }
            catch (AWTException e) {
                e.printStackTrace();
            }
            try {
                final MenuItem menuItem = new MenuItem(decodeString(-16111, -28965));
                menuItem.setFont(Fonts.MENU);
                menuItem.addActionListener(new TrayOpenAction(this));
                if (DebugFlags.isEnabled()) {
                    popupMenu.add(menuItem);
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                final MenuItem menuItem = new MenuItem(decodeString(-16026, -717));
                menuItem.setFont(Fonts.MENU);
                menuItem.addActionListener(new TrayExitAction(this));
                popupMenu.add(menuItem);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Logger.log(decodeString(-16028, 31902));
        this.addWindowListener(new FrameCloseAwaiter(this));
        Logger.log(decodeString(-16058, -27493));
        MainFrame.dividerPos = resources.getDividerPos();
        this.splitLeft = resources.getSplitLeft();
        final int minWidth = this.leftComponent.getMinimumSize().width;
        if (MainFrame.dividerPos < minWidth) {
            MainFrame.dividerPos = minWidth;
        }
        this.mainSplit.setDividerLocation(MainFrame.dividerPos);
        if (!AppContext.getInstance().getResources().isLeftPaneShown()) {
            this.contentPanel.removeAll();
            this.contentPanel.add(this.rightPanel, decodeString(-16110, 3063));
        }
        Logger.log(decodeString(-16116, -10048));
        this.addWindowListener(new FrameClosedListener(this));
        Logger.log(decodeString(-16043, 27646));
        final KeyBinding nextTabBinding = AppContext.getInstance().getResources().getBinding(ActionCodes.NEXT_TAB);
        Logger.log(decodeString(-16024, -29737));
        final KeyBinding previousTabBinding = AppContext.getInstance().getResources().getBinding(ActionCodes.PREVIOUS_TAB);
        Logger.log(decodeString(-16011, -13499));
        final ShortcutHandler shortcutHandler = new ShortcutHandler(this, this, nextTabBinding, previousTabBinding);
        Logger.log(decodeString(-16008, -1856));
        AppContext.getInstance().getShortcuts().addHandler(shortcutHandler);
        Logger.log(decodeString(-16034, -27949));
        Logger.log(decodeString(-16113, -22681));
        AppContext.getInstance().register(this);
        Logger.log(decodeString(-16046, -19550));
        Logger.log(decodeString(-16124, 18471));
        if (AppContext.startVisible) {
            this.setVisible(true);
            this.setVisible(false);
        }
        if (!AppContext.startVisible || inverted) {
            this.setVisible(visible);
        }
        if (resources.isAutoStart() && MainFrame.secondaryWindow == null) {}
        Logger.log(decodeString(-16036, -16650));
    }
    
    public static void createSharedWindows() {
        if (!MainFrame.initialized) {
            MainFrame.initialized = true;
            final Resources resources = AppContext.getInstance().getResources();
            Logger.log(decodeString(-16073, 17469));
            MainFrame.popupWindow = new SearchPopup(new JFrame());
            Logger.log(decodeString(-16064, 18282));
            MainFrame.hostWindow = new HostDialog(MainFrame.dialog);
            MainFrame.logWindow = new LogWindow(null);
            AppContext.getInstance().registerHostDialog(MainFrame.hostWindow);
            if (resources.isAutoStart() && MainFrame.secondaryWindow == null) {
                Logger.log(decodeString(-16109, -10173));
                MainFrame.secondaryWindow = new SecondaryWindow(null);
                Logger.log(decodeString(-16070, -31306));
            }
            MainFrame.statusWindow = new StatusWindow(null);
        }
    }
    
    public void showHomeTab() {
        final ViewRef view = this.openHomeTab().getCell();
        view.setTitle(decodeString(-16025, 20997));
        view.setClosable(true);
        view.refresh();
    }
    
    public void openFile(final File file, final boolean forceNew) {
        this.openFileAt(file, forceNew, this.tabs.getCells().size());
    }
    
    public void openFileAt(final File file, final boolean forceNew, final int index) {
        boolean newTab = false;
        final boolean inverted = BasePanel.isInverted();
        final SessionTab current = this.getCurrentTab();
        final Account account = AppContext.getInstance().getStore().getNoteByPath(file.getAbsolutePath());
        account.setLastUsed(System.currentTimeMillis());
        AppContext.getInstance().getStore().saveNote(account);
        AppContext.getInstance().getStore().markOpened(file.getAbsolutePath());
        final int type = account.getType();
        if (type == Account.KIND_LOCAL) {
            boolean checkSession;
            if (this.getTabs().getCells().size() != 0 && current != null) {
                checkSession = true;
            }
            else {
                newTab = true;
                checkSession = inverted;
            }
            if (checkSession) {
                TaskInfo task = null;
                if (current != null) {
                    task = current.getTask();
                }
                TerminalSession session = null;
                if (task != null) {
                    session = task.getSession();
                }
                if (session != null && (session.isConnected() || session.isFailed())) {
                    newTab = true;
                }
            }
            if (forceNew) {
                newTab = true;
            }
            SessionTab target;
            if (newTab) {
                target = this.createTab(index);
            }
            else {
                target = current;
            }
            this.attachFile(target, file.getAbsolutePath(), newTab);
        }
        if ((type != Account.KIND_LOCAL || inverted) && type == Account.KIND_REMOTE) {
            final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            final int width = account.getWidth();
            final int height = account.getHeight();
            final int left = (screenSize.width - width) / 2;
            final int top = (screenSize.height - height) / 2;
            File[] drives = null;
            if (account.isShareDrives()) {
                drives = File.listRoots();
            }
            String domain = "";
            String user = account.getUser();
            final String fullUser = user;
            final boolean firstForm = fullUser.contains("");
            if (firstForm) {
                final int separator = fullUser.indexOf("");
                user = fullUser.substring(0, separator);
                domain = fullUser.substring(separator + 1);
            }
            if ((!firstForm || inverted) && fullUser.contains("")) {
                final int separator = fullUser.indexOf("");
                domain = fullUser.substring(0, separator);
                user = fullUser.substring(separator + 1);
            }
            final boolean tunneled = account.isTunnel() || !account.getGateway().equals("");
            if (tunneled) {
                String name = account.getName() + decodeString(-16059, 25955);
                if (!account.getGateway().equals("")) {
                    name = account.getName() + decodeString(-16072, -32761);
                }
                try {
                    final RelayListener relay = RelayClient.startListener(RelayConfig.BIND_ADDRESS, RelayConfig.BIND_PORT, account.getHost(), account.getPort(), account, RelayConfig.OPTIONS);
                    Launcher.launch(name, true, account.getPassword(), user, decodeString(-16047, -8063) + relay.getPort(), domain, left, top, width, height, drives, account.getOptions());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!tunneled || inverted) {
                Launcher.launch(account.getName(), true, account.getPassword(), user, account.getHost() + "" + account.getPort(), domain, left, top, width, height, drives, account.getOptions());
            }
        }
        if (AppContext.getInstance().getResources().isShowCascade()) {
            SwingUtilities.invokeLater(new ReopenTask(this));
        }
    }
    
    @Override
    protected void processWindowEvent(final WindowEvent windowEvent) {
        if (AppContext.getInstance().getResources().isConfirmClose() && windowEvent.getID() == WindowEvent.WINDOW_CLOSING && JOptionPane.showConfirmDialog(this, decodeString(-16017, 27858), decodeString(-16118, -4225), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        super.processWindowEvent(windowEvent);
    }
    
    public ColorScheme getColorScheme() {
        return this.colorScheme;
    }
    
    public void setColorScheme(final ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
    
    public RootPanel getMainPanel() {
        return this.contentPanel;
    }
    
    public void setMainPanel(final RootPanel contentPanel) {
        this.contentPanel = contentPanel;
    }
    
    void markTime() {
        MainFrame.lastActionTime = System.currentTimeMillis();
    }
    
    void storeFlag() {
        AppUtils.registry.put(WindowManager.STATE_KEY, 444L);
    }
    
    void updateBounds() {
        final long n = System.currentTimeMillis() - this.lastMove;
        if (n >= 0L && n < 500L) {
            this.savedBounds = new Rectangle(this.previousBounds.x, this.previousBounds.y, this.previousBounds.width, this.previousBounds.height);
            Logger.log(decodeString(-16013, 18526) + this.savedBounds);
        }
        this.previousBounds = this.currentBounds;
        this.currentBounds = this.getBounds();
    }
    
    void saveState() {
        final boolean inverted = BasePanel.isInverted();
        final Resources resources = AppContext.getInstance().getResources();
        resources.setMaximized(this.maximized);
        if (!this.maximized) {
            resources.setBounds(this.getBounds());
        }
        if (this.maximized || inverted) {
            resources.setBounds(this.savedBounds);
        }
        resources.setDividerPos(this.mainSplit.getDividerLocation());
        if (this.tabSplit.getDividerLocation() != this.tabSplit.getHeight()) {
            resources.setTabDivider(this.tabSplit.getHeight() - this.tabSplit.getDividerLocation() - this.dividerSize);
        }
        AppContext.getInstance().saveConfig();
    }
    
    public void exitApp() {
        AppContext.getInstance().shutdown();
    }
    
    public void closeAll() {
        this.saveState();
        this.stopSessions();
        this.disposeWindow();
    }
    
    public void confirmAndClose() {
        if (AppContext.getInstance().getResources().isConfirmClose() && JOptionPane.showConfirmDialog(this, decodeString(-16057, 27270), decodeString(-16097, -9283), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        this.saveState();
        this.stopSessions();
        this.disposeWindow();
    }
    
    public void closeWindow() {
        final boolean normal = BasePanel.isNormal();
        this.saveState();
        this.stopSessions();
        if (AppContext.getInstance().getResources().isHideOnClose()) {
            this.setVisible(false);
            if (normal) {
                return;
            }
        }
        this.disposeWindow();
    }
    
    private void stopSessions() {
        final ArrayList<ViewRef> items = this.tabs.getCells();
        final boolean normal = BasePanel.isNormal();
        final Iterator<ViewRef> iterator = items.iterator();
        while (iterator.hasNext()) {
            final BasePanel panel = iterator.next().getNode();
            if (panel.getClass().equals(SessionTab.class)) {
                final TerminalSession session = ((SessionTab) panel).getTask().getSession();
                if (session != null) {
                    session.stop();
                }
            }
            if (!normal) {
                break;
            }
        }
    }
    
    private void disposeWindow() {
        final Monitor monitor = AppContext.getInstance().getFonts().getMonitor();
        monitor.unregister(this);
        this.refreshTask.cancel();
        this.tabs.disposeAll();
        if (this.tray != null) {
            this.tray.remove(this.trayIcon);
        }
        this.setVisible(false);
        this.dispose();
        if (monitor.getCount() == 0) {
            AppContext.getInstance().shutdown();
        }
    }
    
    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
    }
    
    public synchronized void refreshTabs() {
        final boolean normal = BasePanel.isNormal();
        this.pingStats.setSession(this);
        if (this.activeItem == null) {
            this.leftPane.update(this.pingStats, null);
            if (normal) {
                return;
            }
        }
        if (this.activeItem.getClass().equals(SessionTab.class)) {
            if (this.currentTab == null) {
                this.leftPane.update(this.pingStats, null);
            }
            else {
                final CacheStore store = this.currentTab.getStore();
                if (store != null) {
                    final PingStats stats = store.getStats();
                    if (stats != null) {
                        stats.setSession(this);
                        stats.setCurrent(this.currentTab);
                        this.leftPane.update(stats, this.currentTab.getAccount().getKey());
                    }
                    if (!normal) {
                        this.leftPane.update(this.pingStats, null);
                    }
                }
                else {
                    this.leftPane.update(this.pingStats, null);
                }
                if (!normal) {
                    this.leftPane.update(this.pingStats, null);
                }
            }
        }
        else if (this.activeItem.getClass().equals(FileTab.class)) {
            final PingStats stats = this.fileNode.getStats();
            String key = null;
            if (this.fileNode.getAccount() != null) {
                key = this.fileNode.getAccount().getKey();
            }
            this.leftPane.update(stats, key);
            this.leftPane.showList();
        }
        else if (this.activeItem.getClass().equals(TableTab.class)) {
            final SessionTab parentTask = this.tableComponent.getParentTask();
            final CacheStore store = parentTask.getStore();
            if (store != null && parentTask.getAccount().getKey().equals(this.tableComponent.getKey())) {
                this.leftPane.update(store.getStats(), this.tableComponent.getKey());
            }
        }
        else if (this.activeItem.getClass().equals(FolderTab.class)) {
            final CacheStore store = this.activeItem.getParentTask().getStore();
            if (store != null) {
                this.leftPane.update(store.getStats(), this.activeItem.getKey());
            }
        }
        else if (this.activeItem.getClass().equals(HostTab.class)) {
            final SessionTab parentTask = this.hostNode.getParentTask();
            final CacheStore store = parentTask.getStore();
            if (store != null && parentTask.getAccount().getKey().equals(this.hostNode.getKey())) {
                this.leftPane.update(store.getStats(), this.hostNode.getKey());
            }
        }
        else if (this.activeItem.getClass().equals(HomeTab.class)) {
            this.leftPane.update(this.pingStats, null);
            this.leftPane.showHome();
        }
    }
    
    JSplitPane createSplit(final JFrame jFrame) {
        Logger.log(decodeString(-16098, 14273));
        (this.tabSplit = new TabSplitPane(JSplitPane.VERTICAL_SPLIT)).setBorder(null);
        this.tabSplit.setResizeWeight(this.resizeWeight);
        this.tabSplit.setOpaque(false);
        this.tabSplit.setDividerSize(0);
        SwingUtilities.invokeLater(new SplitTask(this));
        (this.topPanel = new JPanel()).setBorder(null);
        this.topPanel.setOpaque(false);
        this.topPanel.setLayout(new MigLayout(decodeString(-16112, -4038), decodeString(-16122, 30509), decodeString(-16054, 25904)));
        Logger.log(decodeString(-16103, -17854));
        this.tabs = new TabStrip(true);
        Logger.log(decodeString(-16050, -8312));
        this.tabs.setExpanded(true);
        this.tabs.setReorderable(true);
        this.tabs.setScrollable(true);
        this.tabs.setFrame(this);
        Logger.log(decodeString(-16060, 7433));
        this.tabs.setHeader(this.hintPanel);
        Logger.log(decodeString(-16079, 11865));
        final boolean normal = BasePanel.isNormal();
        this.searchBox = AppUtils.createButton("");
        this.searchBox.setFont(Fonts.SEARCH);
        this.searchBox.setForeground(this.normalColor);
        this.searchBox.setBackground(Icons.PANEL_BACKGROUND);
        Logger.log(decodeString(-16014, -26634));
        this.searchBox.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 2));
        this.searchBox.setHints(this.hints);
        Logger.log(decodeString(-16053, -13324));
        this.searchBox.addActionListener(new SearchAction(this));
        Logger.log(decodeString(-16039, 5263));
        final ButtonBase menuButton = AppUtils.createButton("");
        menuButton.setHints(this.hints);
        menuButton.setBackground(Icons.PANEL_BACKGROUND);
        menuButton.setBorder(BorderFactory.createEmptyBorder(5, 3, 0, 4));
        menuButton.setFont(Fonts.MENU_ICON);
        menuButton.setForeground(new Color(120, 120, 120));
        final ButtonBinder binder = new ButtonBinder(menuButton, this.popupMenu);
        menuButton.addMouseListener(new HintMouseListener(this, binder, menuButton));
        final Resources resources = AppContext.getInstance().getResources();
        this.searchPanel = new SearchPanel(this, new MigLayout(decodeString(-16066, -3768), decodeString(-16106, 21115), decodeString(-16005, -16905)), resources);
        Logger.log(decodeString(-16119, 26782));
        this.searchPanel.setOpaque(false);
        this.searchPanel.add(this.tabs, decodeString(-16071, -3832));
        this.searchPanel.add(this.searchBox);
        this.searchPanel.add(menuButton);
        this.searchPanel.setOpaque(true);
        this.searchPanel.setBackground(this.tabs.getBackground());
        final CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Icons.PANEL_BACKGROUND), BorderFactory.createMatteBorder(0, 0, 2, 0, Icons.PANEL_BORDER));
        this.searchPanel.setBorder(compoundBorder);
        this.topPanel.add(this.searchPanel, decodeString(-16012, -1032));
        this.contentHolder = this.tabs.getContentHolder();
        this.setDividerVisible(false);
        this.topPanel.add(this.contentHolder, decodeString(-16101, 14171));
        this.tabs.addTabListener(this);
        this.tabSplit.setTopComponent(this.topPanel);
        Logger.log(decodeString(-16006, -18604));
        this.bottomPanel = new BottomPanel();
        Logger.log(decodeString(-16115, -28194));
        this.bottomPanel.setMinimumSize(new Dimension(0, 0));
        this.bottomPanel.setOpaque(false);
        this.bottomPanel.setLayout(new MigLayout(decodeString(-16066, -3768)));
        this.tabSplit.setBottomComponent(this.bottomPanel);
        Logger.log(decodeString(-16016, -4362));
        if (!Toggle.isActive()) {
            return this.tabSplit;
        }
        BasePanel.setInverted(!normal);
        return this.tabSplit;
    }
    
    public void setSearchAlert(final boolean alert) {
        final boolean inverted = BasePanel.isInverted();
        if (alert) {
            this.searchBox.setForeground(this.alertColor);
            if (!inverted) {
                return;
            }
        }
        this.searchBox.setForeground(this.normalColor);
    }
    
    public void showSearchPopup() {
        final Point locationOnScreen = this.searchBox.getLocationOnScreen();
        final int n = locationOnScreen.x - MainFrame.popupWindow.getWidth() + this.searchBox.getWidth();
        MainFrame.popupWindow.setLocation(n, locationOnScreen.y + this.searchBox.getHeight() + 2);
        MainFrame.popupWindow.setVisible(true);
    }
    
    @Override
    public synchronized void onTabClosed(final TabEvent tabEvent) {
        final BasePanel panel = tabEvent.getView().getNode();
        if (!tabEvent.isSilent()) {
            panel.release();
        }
        if (panel.getClass().equals(SessionTab.class)) {
            final SessionTab tab = (SessionTab) panel;
            if (tab != null && !tabEvent.isSilent()) {
                tab.closeSession();
            }
        }
        else if (panel.getClass().equals(HostTab.class)) {
            final HostTab hostTab = (HostTab) panel;
            if (!tabEvent.isSilent()) {
                hostTab.getBrowser().getConnection().setActive(false);
            }
        }
        final int size = this.tabs.getCells().size();
        if (size == 0) {
            this.currentTab = null;
            this.fileNode = null;
            this.activeItem = null;
            this.tableComponent = null;
            this.hostNode = null;
            this.tabSplit.setDividerSize(0);
            this.clearContent();
        }
        this.updateToolbar();
        if (size == 0) {
            this.setDividerVisible(false);
        }
        if (size == 0) {
            SwingUtilities.invokeLater(new ClearTask(this));
        }
    }
    
    void setDividerVisible(final boolean visible) {
        if (visible) {
            return;
        }
        this.contentHolder.setBorder(null);
    }
    
    public void updateDivider(final BasePanel basePanel) {
        AppContext.getInstance().getResources().getLayoutMode();
        final boolean inverted = BasePanel.isInverted();
        final TaskDisplay display = basePanel.getDisplay();
        if (display.isVisible()) {
            this.tabSplit.setDividerSize(this.dividerSize);
            int n = display.getHeight();
            if (n < 100) {
                n = 100;
            }
            final int dividerLocation = this.tabSplit.getHeight() - n - this.dividerSize;
            this.tabSplit.setDividerLocation(dividerLocation);
            if (!inverted) {
                return;
            }
        }
        this.tabSplit.setDividerLocation(this.tabSplit.getHeight());
        this.tabSplit.setDividerSize(0);
    }
    
    @Override
    public void onTabSelected(final TabEvent tabEvent) {
        this.handleTab(tabEvent);
    }
    
    void handleTab(final TabEvent tabEvent) {
        this.lastSelectTime = System.currentTimeMillis();
        final boolean inverted = BasePanel.isInverted();
        this.activeItem = tabEvent.getView().getNode();
        final int displayHeight = this.activeItem.getDisplay().getHeight();
        if (this.activeItem.getClass().equals(SessionTab.class)) {
            this.leftPane.clear();
            if (this.tabs.getCells().size() > 0) {
                this.currentTab = (SessionTab) this.activeItem;
            }
            if (this.currentTab != null) {
                this.currentTab.attach(this);
                if (this.isFocused()) {
                    this.currentTab.getView().requestFocus();
                }
                final TabContent content = this.currentTab.getContent();
                content.refresh();
                if (this.currentTab.isRunning()) {
                    this.showTab(content);
                }
                else if (this.tabSplit.getBottomComponent() != null) {
                    this.clearContent();
                    if (inverted) {
                        this.showTab(content);
                    }
                }
            }
        }
        else if (this.activeItem.getClass().equals(FileTab.class)) {
            this.tabSplit.setDividerLocation(this.tabSplit.getHeight() - displayHeight);
            this.fileNode = (FileTab) this.activeItem;
            this.leftPane.showList();
            this.currentTab = null;
            this.clearContent();
            this.showContent(this.fileNode.getContentPanel());
        }
        else if (this.activeItem.getClass().equals(HomeTab.class)) {
            this.currentTab = null;
            this.clearContent();
            this.tabSplit.setDividerLocation(this.tabSplit.getHeight());
            this.tabSplit.setDividerSize(0);
        }
        else if (this.activeItem.getClass().equals(TableTab.class)) {
            this.tabSplit.setDividerLocation(this.tabSplit.getHeight() - displayHeight);
            this.tableComponent = (TableTab) this.activeItem;
            this.leftPane.clear();
            this.currentTab = null;
            this.clearContent();
            this.showContent(this.tableComponent.getContentPanel());
        }
        else if (this.activeItem.getClass().equals(HostTab.class)) {
            this.tabSplit.setDividerLocation(this.tabSplit.getHeight() - displayHeight);
            this.hostNode = (HostTab) this.activeItem;
            this.leftPane.clear();
            this.currentTab = null;
            this.clearContent();
            this.showContent(this.hostNode.getContentPanel());
        }
        this.refreshTabs();
        this.updateDivider(this.activeItem);
        this.updateToolbar();
        if (this.tabs.getCells().size() > 0) {
            this.setDividerVisible(true);
        }
    }
    
    void showContent(final FilePanel panel) {
        this.bottomPanel.removeAll();
        this.bottomPanel.add(panel);
        this.bottomPanel.validate();
    }
    
    void showContent(final ListPanel panel) {
        this.bottomPanel.removeAll();
        this.bottomPanel.add(panel);
        this.bottomPanel.validate();
    }
    
    void showContent(final InfoPanel panel) {
        this.bottomPanel.removeAll();
        this.bottomPanel.add(panel);
        this.bottomPanel.validate();
    }
    
    void showTab(final TabContent content) {
        this.bottomPanel.removeAll();
        this.bottomPanel.add(content);
        this.bottomPanel.validate();
    }
    
    void clearContent() {
        this.bottomPanel.removeAll();
        this.bottomPanel.validate();
    }
    
    @Override
    public void onTabUpdated(final TabEvent tabEvent) {
        if (tabEvent.getView().getNode().getClass().equals(SessionTab.class)) {}
    }
    
    void updateToolbar() {
        final boolean normal = BasePanel.isNormal();
        if (this.currentTab != null && this.tabs.getCells().size() > 0) {
            final TaskInfo task = this.currentTab.getTask();
            TerminalSession session = null;
            if (task != null) {
                session = task.getSession();
                task.reset();
            }
            boolean done = false;
            if (task == null) {
                this.actionButton.setEnabled(false);
                done = normal;
            }
            if (!done) {
                if (session == null) {
                    this.actionButton.setEnabled(true);
                }
                else {
                    boolean handled = false;
                    if (session.isConnected()) {
                        this.actionButton.setEnabled(true);
                        this.actionButton.setText(decodeString(-16041, 24519));
                        handled = normal;
                    }
                    if (!handled && session.isFailed()) {
                        this.actionButton.setEnabled(false);
                        this.actionButton.setText(decodeString(-16004, 19738));
                        handled = normal;
                    }
                    if (!handled) {
                        this.actionButton.setEnabled(true);
                        this.actionButton.setText(decodeString(-16062, -14062));
                        if (!normal) {
                            this.actionButton.setEnabled(true);
                        }
                    }
                }
            }
            this.toggleButton.setSelected(this.currentTab.isRunning());
            this.toggleButton.setEnabled(true);
            return;
        }
        this.actionButton.setEnabled(false);
        this.actionButton.setText(decodeString(-16126, -21537));
        this.toggleButton.setSelected(false);
        this.toggleButton.setEnabled(false);
    }
    
    public TableTab createTableNode(final SessionTab tab) {
        final TableTab tableTab = new TableTab(tab.getStore(), false, tab.getAccount().getKey());
        tableTab.setParentTask(tab);
        tableTab.setCell(this.tabs.addCell(tableTab, decodeString(-16107, -15916)));
        tableTab.setStore(tab.getStore());
        return tableTab;
    }
    
    public PlaceholderTab createPlaceholder(final SessionTab tab) {
        final PlaceholderTab placeholder = new PlaceholderTab();
        placeholder.setParentTask(tab);
        placeholder.setCell(this.tabs.addCell(placeholder, decodeString(-16007, -14132)));
        return placeholder;
    }
    
    public FolderTab createFolderNode(final SessionTab tab) {
        final FolderTab folderTab = new FolderTab(tab.getStore(), tab.getAccount().getKey());
        folderTab.setParentTask(tab);
        folderTab.setCell(this.tabs.addCell(folderTab, decodeString(-16107, -15916)));
        folderTab.setStore(tab.getStore());
        return folderTab;
    }
    
    public HostTab createHostNode(final String path, final SessionTab tab) {
        final HostTab hostTab = new HostTab(path, tab.getStore(), true, tab.getAccount().getKey());
        hostTab.setParentTask(tab);
        hostTab.setCell(this.tabs.addCell(hostTab, decodeString(-16107, -15916)));
        hostTab.setStore(tab.getStore());
        return hostTab;
    }
    
    public FileTab createFileNode(final String key, final Account account) {
        final FileTab fileTab = new FileTab(key, account);
        fileTab.setCell(this.tabs.addCell(fileTab, decodeString(-16107, -15916)));
        return fileTab;
    }
    
    public HomeTab openHomeTab() {
        final HomeTab homeTab = new HomeTab();
        homeTab.setCell(this.tabs.addCell(homeTab, decodeString(-16107, -15916), 0, false, true));
        return homeTab;
    }
    
    public SessionTab createTab(final int index) {
        final SessionTab tab = new SessionTab(new Renderer());
        final boolean normal = BasePanel.isNormal();
        tab.attach(this);
        tab.setMenuGroup(this);
        tab.setBackground(this.colorScheme.getBackgroundColor());
        tab.setContent(new TabContent(tab));
        final int layoutMode = AppContext.getInstance().getResources().getLayoutMode();
        if (layoutMode == Resources.LAYOUT_FULL) {
            tab.showToolbar();
            tab.showStatusBar();
        }
        if ((layoutMode != Resources.LAYOUT_FULL || !normal) && layoutMode == Resources.LAYOUT_SPLIT) {
            tab.showToolbar();
        }
        final ViewRef view = this.tabs.addCell(tab, decodeString(-16107, -15916), index, true, true);
        tab.setCell(view);
        return tab;
    }
    
    public SessionTab createTab() {
        return this.createTab(this.tabs.getCells().size());
    }
    
    public void processChanged() {
        final boolean inverted = BasePanel.isInverted();
        final ArrayList<ViewRef> items = this.tabs.getCells();
        for (final ViewRef viewRef : items) {
            final BasePanel panel = viewRef.getNode();
            if (panel.getClass().equals(SessionTab.class)) {
                final SessionTab tab = (SessionTab) panel;
                if (tab.isModified()) {
                    this.reloadTab(tab);
                }
            }
            if (inverted) {
                break;
            }
        }
    }
    
    public boolean hasChanges() {
        final boolean normal = BasePanel.isNormal();
        boolean found = false;
        for (final ViewRef viewRef : this.tabs.getCells()) {
            final BasePanel panel = viewRef.getNode();
            if (panel.getClass().equals(SessionTab.class) && ((SessionTab) panel).isModified()) {
                found = true;
                if (normal) {
                    return found;
                }
            }
            if (!normal) {
                return found;
            }
        }
        return found;
    }
    
    public void reloadTab(final SessionTab tab) {
        if (tab.isModified()) {
            this.attachFile(tab, tab.getAccount().getPath(), false);
        }
    }
    
    public void attachFile(final SessionTab tab, final String path, final boolean current) {
        Account previous = null;
        if (tab != null) {
            previous = tab.getAccount();
            if (previous != null) {
                previous.getKey();
            }
        }
        final Account account = AppContext.getInstance().getStore().resolveNote(tab, path);
        tab.setEncoding(account.getEncoding());
        final int timeout = Limits.CONNECT_TIMEOUT;
        final SessionInfo info = new SessionInfo(account.getHost(), account.getPort(), account.getUser(), account.getPassword(), account);
        if (tab.isReady()) {
            tab.connect(info).setTimeout(timeout);
        }
        if (current) {
            this.currentTab = tab;
        }
        tab.setAccount(account);
        final boolean replace = !account.equals(previous) && !current;
        if (replace) {
            final TabContent content = tab.getContent();
            if (content != null) {
                content.close();
            }
            final TabContent fresh = new TabContent(tab);
            tab.setContent(fresh);
            this.showTab(fresh);
        }
        if (tab.getShadowTab() == null) {
            final SessionTab shadow = new SessionTab(new Renderer());
            shadow.setShadow(true);
            tab.setShadowTab(shadow);
        }
        final ViewRef cell = tab.getCell();
        cell.setTitle(account.getName());
        cell.refresh();
    }
    
    public void focusActiveTab() {
        this.requestFocus();
        if (this.activeItem.getClass().equals(SessionTab.class)) {
            ((SessionTab) this.activeItem).focusInput();
        }
    }
    
    JPopupMenu createPopupMenu() {
        final boolean normal = BasePanel.isNormal();
        if (this.popupMenu == null) {
            this.popupMenu = new JPopupMenu();
            if (!normal) {
                this.popupMenu.removeAll();
            }
        }
        else {
            this.popupMenu.removeAll();
        }
        final StyledMenu connectionMenu = new StyledMenu(decodeString(-16069, 13077));
        this.popupMenu.add(connectionMenu);
        final StyledMenuItem newConnectionItem = new StyledMenuItem(decodeString(-16021, -4940));
        connectionMenu.add(newConnectionItem);
        newConnectionItem.addActionListener(new NewConnectionAction(this));
        final StyledMenu editMenu = new StyledMenu(decodeString(-16114, 12442));
        editMenu.add(new StyledMenuItem(decodeString(-16033, 10760)));
        editMenu.addSeparator();
        editMenu.add(new StyledMenuItem(decodeString(-16099, -28515)));
        editMenu.addSeparator();
        editMenu.add(new StyledMenuItem(decodeString(-16022, -32605)));
        editMenu.add(new StyledMenuItem(decodeString(-16108, 18945)));
        editMenu.addSeparator();
        editMenu.add(new StyledMenuItem(decodeString(-16123, 1671)));
        this.windowMenu = new StyledMenu(decodeString(-16037, 31315));
        this.popupMenu.add(this.windowMenu);
        this.buildWindowMenu();
        this.windowMenu.addMenuListener(new MenuOpenListener(this));
        final StyledMenuItem settingsItem = new StyledMenuItem(decodeString(-16030, -2322));
        this.popupMenu.add(settingsItem);
        settingsItem.addActionListener(new SettingsAction(this));
        this.popupMenu.addSeparator();
        final JMenuItem importItem = new JMenuItem(decodeString(-16040, 3683));
        this.popupMenu.add(importItem);
        importItem.addActionListener(new ImportAction(this));
        this.popupMenu.addSeparator();
        final StyledMenuItem logItem = new StyledMenuItem(decodeString(-16032, -3098));
        this.popupMenu.add(logItem);
        logItem.addActionListener(new LogViewAction(this));
        this.popupMenu.addSeparator();
        final JMenuItem licenseItem = new JMenuItem("");
        this.popupMenu.add(licenseItem);
        licenseItem.addActionListener(new LicenseMenuAction(this));
        licenseItem.setText(MainFrame.labelIdle);
        final JMenuItem aboutItem = new JMenuItem(decodeString(-16010, -14079));
        this.popupMenu.add(aboutItem);
        aboutItem.addActionListener(new AboutAction(this));
        this.popupMenu.addSeparator();
        final StyledMenu helpMenu = new StyledMenu(decodeString(-16052, -29352));
        this.popupMenu.add(helpMenu);
        final JMenuItem helpItem = new JMenuItem(decodeString(-16049, -29079));
        helpMenu.add(helpItem);
        helpItem.addActionListener(new HelpAction(this));
        final JMenuItem forumItem = new JMenuItem(decodeString(-16027, 9639));
        helpMenu.add(forumItem);
        forumItem.addActionListener(new ForumAction(this));
        final JMenuItem updateItem = new JMenuItem(decodeString(-16100, 20833));
        helpMenu.add(updateItem);
        updateItem.addActionListener(new UpdateAction(this));
        return this.popupMenu;
    }
    
    public static StatusWindow getStatusWindow() {
        if (!MainFrame.statusWindow.isVisible()) {
            MainFrame.statusWindow.setLocationRelativeTo(AppContext.getInstance().getParentFrame());
        }
        MainFrame.statusWindow.setVisible(true);
        MainFrame.statusWindow.requestFocus();
        return MainFrame.statusWindow;
    }
    
    void buildWindowMenu() {
        final JCheckBoxMenuItem leftPaneItem = new JCheckBoxMenuItem(decodeString(-16029, 17418), AppContext.getInstance().getResources().isLeftPaneShown());
        this.windowMenu.add(leftPaneItem);
        leftPaneItem.addActionListener(new WindowMenuAction(this, leftPaneItem));
        final TaskDisplay display = AppContext.getInstance().getDisplaySettings().getTaskDisplay();
        final JCheckBoxMenuItem taskDisplayItem = new JCheckBoxMenuItem(decodeString(-16077, -24716), display.isVisible());
        this.windowMenu.add(taskDisplayItem);
        taskDisplayItem.addActionListener(new TaskDisplayAction(this, taskDisplayItem, display));
        final JMenuItem detachItem = KeyStrokeFormatter.createMenuItem(ActionCodes.DETACH_TAB, new NamedAction(this, decodeString(-16125, 14886)));
        this.windowMenu.add(detachItem);
        if (!(this.activeItem instanceof SessionTab)) {
            taskDisplayItem.setEnabled(false);
            detachItem.setEnabled(false);
        }
    }
    
    void setDividerState(final boolean show) {
        final boolean inverted = BasePanel.isInverted();
        if (show) {
            this.mainSplit.setRightComponent(this.rightPanel);
            this.contentPanel.removeAll();
            this.contentPanel.add(this.mainSplit, decodeString(-16001, -7250));
            final Rectangle bounds = this.getBounds();
            bounds.x -= this.mainSplit.getDividerLocation() + this.mainSplit.getDividerSize();
            bounds.width += this.mainSplit.getDividerLocation() + this.mainSplit.getDividerSize();
            this.setBounds(bounds);
        }
        if (!show || inverted) {
            this.savedDivider = this.mainSplit.getDividerLocation();
            this.contentPanel.removeAll();
            this.contentPanel.add(this.rightPanel, decodeString(-16110, 3063));
            final Rectangle bounds = this.getBounds();
            bounds.x += this.mainSplit.getDividerLocation() + this.mainSplit.getDividerSize();
            bounds.width -= this.mainSplit.getDividerLocation() + this.mainSplit.getDividerSize();
            this.setBounds(bounds);
        }
        this.refreshViews();
        this.rootPane.validate();
        if (show && this.savedDivider > 0) {
            this.mainSplit.setDividerLocation(this.savedDivider);
        }
    }
    
    public void toggleAction() {
        final boolean normal = BasePanel.isNormal();
        if (this.inAction) {
            this.endAction();
            if (!normal) {
                this.beginAction();
            }
        }
        else {
            this.beginAction();
        }
        if (this.currentTab != null) {
            this.currentTab.refreshLayout();
        }
        this.refreshViews();
    }
    
    public void beginAction() {
        this.inAction = true;
        if (this.activeItem != null && this.activeItem.getClass().equals(SessionTab.class)) {
            final SessionTab tab = (SessionTab) this.activeItem;
            if (this.autoHider == null) {
                this.autoHider = new AutoHider(this);
            }
            this.autoHider.show(tab);
        }
        if (this.currentTab != null) {
            this.currentTab.refreshLayout();
        }
    }
    
    public void endAction() {
        this.inAction = false;
        this.tabs.selectCell(this.tabs.findCellFor(this.activeItem));
        if (this.autoHider != null) {
            this.autoHider.hide();
        }
        if (this.currentTab != null) {
            this.currentTab.getView().requestFocus();
        }
    }
    
    void refreshViews() {
        this.colorScheme = AppContext.getInstance().getWindowManager().getColorScheme();
        final boolean normal = BasePanel.isNormal();
        this.rightPanel.setOpaque(false);
        final Iterator<ViewRef> iterator = this.tabs.getCells().iterator();
        while (iterator.hasNext()) {
            final BasePanel basePanel = iterator.next().getNode();
            if (basePanel.getClass().equals(SessionTab.class)) {
                ((SessionTab) basePanel).applyTheme();
            }
            else if (basePanel.getClass().equals(FileTab.class)) {
                ((FileTab) basePanel).applyTheme();
            }
            else if (basePanel.getClass().equals(TabContent.class)) {
                ((TabContent) (Object) basePanel).applyTheme();
            }
            if (!normal) {
                break;
            }
        }
        this.tabs.refreshStyle();
    }
    
    public ArrayList<SessionTab> getOpenTabs() {
        final boolean normal = BasePanel.isNormal();
        final ArrayList<SessionTab> list = new ArrayList<>();
        for (final ViewRef viewRef : this.tabs.getCells()) {
            final BasePanel basePanel = viewRef.getNode();
            if (basePanel.getClass().equals(SessionTab.class)) {
                list.add((SessionTab) basePanel);
            }
            if (!normal) {
                break;
            }
        }
        return list;
    }
    
    public void refreshTitles(final String key) {
        final boolean inverted = BasePanel.isInverted();
        final ArrayList<ViewRef> items = this.tabs.getCells();
        for (final ViewRef viewRef : items) {
            final BasePanel panel = viewRef.getNode();
            if (panel.getClass().equals(SessionTab.class)) {
                final SessionTab tab = (SessionTab) panel;
                if (key.equals(tab.getAccount().getKey())) {
                    viewRef.setTitle(AppContext.getInstance().getStore().resolveNote(tab).getName());
                    viewRef.refresh();
                }
            }
            if (inverted) {
                break;
            }
        }
    }
    
    public TabStrip getTabs() {
        return this.tabs;
    }
    
    public void setTabs(final TabStrip tabs) {
        this.tabs = tabs;
    }
    
    void openBrowser(final String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch (URISyntaxException ex2) {
            ex2.printStackTrace();
        }
    }
    
    boolean isOverLimit() {
        return this.scrollOffset > this.scrollLimit;
    }
    
    void buildToolbar() {
        final ToolBar toolBar = new ToolBar(ToolBar.HORIZONTAL);
        toolBar.setOpaque(false);
        toolBar.setLayout(new MigLayout(decodeString(-16074, -8905), decodeString(-16127, 12714), ""));
        toolBar.setUndecorated(true);
        toolBar.setBorder(null);
        toolBar.setMargin(2, 2, 2, 2);
        toolBar.setBorderPainted(false);
        toolBar.setFloatable(false);
        toolBar.setToolbarStyle(ToolbarStyle.attached);
        toolBar.setTopBgColor(new Color(240, 240, 240));
        toolBar.setBorderColor(new Color(255, 255, 255, 255));
        toolBar.setFloatable(false);
        this.hintButton = AppUtils.createButton("");
        final Color linkColor = new Color(24, 131, 215);
        this.hintButton.setForeground(linkColor);
        final Color hoverColor = new Color(224, 120, 50);
        this.hintButton.setSelectedForeground(hoverColor);
        this.hintButton.setHints(this.hints);
        this.hintButton.setFont(Fonts.LINK);
        this.hintButton.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 1));
        this.hintButton.addMouseListener(new HoverColorListener(this, hoverColor, linkColor));
        this.hintButton.setFocusable(false);
        (this.hintPanel = new JPanel()).setLayout(new MigLayout(decodeString(-16051, 14929), decodeString(-16038, -32723), decodeString(-16106, 21115)));
        this.hintPanel.setOpaque(false);
        toolBar.add(this.hintPanel, "");
        this.hintPanel.add(this.hintButton);
        this.hintButton.addActionListener(new HintAction(this));
        this.hintButton.addActionListener(new HintTrackAction(this));
        this.actionButton = this.createButton(decodeString(-16035, 18302));
        this.actionButton.addActionListener(new ConnectAction(this));
        (this.toggleButton = new JToggleButton(decodeString(-16019, 3772))).setFocusable(false);
        this.toggleButton.setFocusPainted(false);
        this.toggleButton.addActionListener(new RunToggleAction(this));
        this.createButton(decodeString(-16015, 13981));
        this.popupMenu = this.createPopupMenu();
        final RoundButton roundButton = new RoundButton(decodeString(-16102, -11311));
        roundButton.setRound(3);
        roundButton.setMargin(0);
        roundButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red), BorderFactory.createEmptyBorder(3, 6, 3, 6)));
        final JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(decodeString(-16003, -28585)));
        panel.setOpaque(false);
        final LabelButton footerButton = this.createButton(decodeString(-16078, 32045));
        footerButton.setUndecorated(true);
        footerButton.setForeground(new Color(120, 120, 120));
        footerButton.setSelectedForeground(new Color(120, 120, 120));
        footerButton.addActionListener(new FooterLinkAction(this));
        panel.add(new JLabel(), decodeString(-16065, -2405));
        (this.modeButton = this.createButton(MainFrame.labelIdle)).setFont(Fonts.STATUS);
        panel.add(this.modeButton);
        this.modeButton.setUndecorated(true);
        this.modeButton.setForeground(new Color(140, 140, 140));
        this.modeButton.setSelectedForeground(new Color(120, 120, 120));
        this.modeButton.addActionListener(new ModeAction(this));
    }
    
    public void showHostWindow() {
        AppContext.getInstance().refreshHosts();
        MainFrame.hostWindow.showNear(this.hintButton);
    }
    
    public void hideHostWindow() {
        MainFrame.hostWindow.setVisible(false);
    }
    
    public HostDialog getHostWindow() {
        return MainFrame.hostWindow;
    }
    
    public void setHostWindow(final HostDialog hostWindow) {
        MainFrame.hostWindow = hostWindow;
    }
    
    LabelButton createButton(final String text) {
        final LabelButton button = new LabelButton(text);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setFocusPainted(false);
        button.setFocusable(false);
        return button;
    }
    
    public ImageIcon getIcon(final String name) {
        return this.loadIcon(this.getClass(), name);
    }
    
    public ImageIcon loadIcon(final Class clazz, final String name) {
        final String key = clazz.getCanonicalName() + "" + name;
        if (!MainFrame.iconCache.containsKey(key)) {
            MainFrame.iconCache.put(key, new ImageIcon(clazz.getResource("" + name)));
        }
        return MainFrame.iconCache.get(key);
    }
    
    protected void runTask(final ItemState state, final SessionTab tab) {
        new TaskRunner(state, Executors.newSingleThreadExecutor()).execute(new TaskCompleteListener(this));
    }
    
    @Override
    public List<KeyShortcut> getMenuItems() {
        return null;
    }
    
    @Override
    public MenuGroup getParentGroup() {
        return null;
    }
    
    @Override
    public void setParentGroup(final MenuGroup menuGroup) {
    }
    
    public HostDialog getHost() {
        return MainFrame.hostWindow;
    }
    
    public void setHost(final HostDialog hostWindow) {
        MainFrame.hostWindow = hostWindow;
    }
    
    @Override
    public void onSessionEvent(final SessionEvent event) {
        final boolean normal = BasePanel.isNormal();
        this.updateToolbar();
        final int type = event.getType();
        final SessionTab tab = event.getSource().getTab();
        final Account account = tab.getAccount();
        tab.updateStatus();
        if (type == SessionEvent.CONNECTED) {
            final TerminalSession session = event.getSource();
            Logger.log(decodeString(-16045, 28391) + session.hashCode() + " " + tab.getItemsHash().hashCode());
            final TabContent content = tab.getContent();
            if (content == null) {
                return;
            }
            if (!account.getKey().equals(content.getKey())) {
                AppContext.scheduler.run(new SessionSyncTask(this, content, event, account));
            }
            content.setKey(account.getKey());
            final CacheStore store = tab.getStore();
            if (store == null) {
                return;
            }
            if (account.isClearOnConnect()) {
                store.clear();
            }
            AppContext.scheduler.run(new RefreshAction(this, tab));
            AppContext.scheduler.run(new AccountRefreshTask(this, account, event));
            if (normal) {
                return;
            }
        }
        if (type == SessionEvent.DISCONNECTED) {
            AppContext.scheduler.run(new DisconnectRefreshTask(this, tab));
            if (normal) {
                return;
            }
        }
        if (type != SessionEvent.CLOSED) {
            return;
        }
        tab.getContent();
        final CacheStore store = tab.getStore();
        if (store != null) {
            store.finish();
            Logger.log(decodeString(-16104, -18136));
        }
    }
    
    public void updatePanel(final BasePanel panel) {
        if (panel.getCell() != null) {
            panel.getCell().refresh();
        }
        panel.revalidate();
        panel.repaint();
    }
    
    void detachTab(final SessionTab tab) {
        final boolean normal = BasePanel.isNormal();
        final SessionTab shadow = tab.getShadowTab();
        shadow.setFocusable(true);
        shadow.attach(null);
        shadow.setMenuGroup(null);
        shadow.getTerminalPanel().detach();
        final Account account = tab.getAccount();
        final ItemView view = shadow.getView();
        if (!detachedViews.contains(view)) {
            final JComponent frame = detachedViews.createFrame(account.getName(), view);
            detachedViews.show(frame);
        }
        if (shadow.isReady()) {}
        if (shadow.isReady()) {
            shadow.setSession(tab.getTask().getSession());
            final Handle handle = shadow.connect(new SessionInfo(account.getHost(), account.getPort(), account.getUser(), account.getPassword(), account));
            int i = 0;
            do {
                if (i >= 1000 || tab.getTask().isDone() && normal) {
                    break;
                }
                try {
                    Thread.sleep(60L);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                i++;
            } while (normal);
            handle.setTimeout(-1);
        }
    }
    
    public BasePanel getActiveItem() {
        return this.activeItem;
    }
    
    public void setActiveItem(final BasePanel activeItem) {
        this.activeItem = activeItem;
    }
    
    public SessionTab getCurrentTab() {
        return this.currentTab;
    }
    
    public LeftPane getLeftPane() {
        return this.leftPane;
    }
    
    public void setLeftPane(final LeftPane leftPane) {
        this.leftPane = leftPane;
    }
    
    @Override
    public void onTabMoved(final TabEvent tabEvent) {
    }
    
    @Override
    public void onTabOpened(final TabEvent tabEvent) {
    }
    
    public AutoHider getAutoHider() {
        return this.autoHider;
    }
    
    public void setAutoHider(final AutoHider autoHider) {
        this.autoHider = autoHider;
    }
    
    public boolean isInAction() {
        return this.inAction;
    }
    
    public void setInAction(final boolean inAction) {
        this.inAction = inAction;
    }
    
    @Override
    public void onSettingsChanged(final Settings settings) {
        final int type = settings.getType();
        if (type == Settings.STATUS_CHANGED) {
            this.updateLabel();
        }
    }
    
    private void updateLabel() {
        final boolean inverted = BasePanel.isInverted();
        final boolean registered = AppContext.getInstance().getLicense().isRegistered();
        if (registered) {
            this.modeButton.setText(MainFrame.labelOn);
        }
        if (!registered || inverted) {
            this.modeButton.setText(MainFrame.labelIdle);
        }
        if (AppContext.getInstance().getLicense().isTrial()) {
            this.modeButton.setText(MainFrame.labelAlt);
        }
        this.leftPane.setRegistered(registered);
        MainFrame.popupWindow.getListPane().setRegistered(registered);
        MainFrame.hostWindow.getListPanel().setRegistered(registered);
    }
    
    public static JDialog getDialog() {
        return MainFrame.dialog;
    }
    
    public static void setDialog(final JDialog dialog) {
        MainFrame.dialog = dialog;
    }
    
    public void showDialog() {
        this.setVisible(true);
        this.setExtendedState(this.getExtendedState() & ~ICONIFIED);
        this.toFront();
    }
    
    public void hideDialog() {
        this.setVisible(false);
    }
    
    public int getRandomId() {
        return this.randomId;
    }
    
    public void setRandomId(final int randomId) {
        this.randomId = randomId;
    }

    private static String decodeString(int code, int seed) {
        int slot = (code ^ 0xffffc15b) & 0xffff;
        if (encodedStrings[slot] == null || encodedStrings[slot].isEmpty()) {
            return "";
        }
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
                case 0x0: key = 120; break;
                case 0x1: key = 157; break;
                case 0x2: key = 38; break;
                case 0x3: key = 17; break;
                case 0x4: key = 19; break;
                case 0x5: key = 236; break;
                case 0x6: key = 132; break;
                case 0x7: key = 151; break;
                case 0x8: key = 231; break;
                case 0x9: key = 78; break;
                case 0xa: key = 149; break;
                case 0xb: key = 35; break;
                case 0xc: key = 13; break;
                case 0xd: key = 214; break;
                case 0xe: key = 15; break;
                case 0xf: key = 178; break;
                case 0x10: key = 253; break;
                case 0x11: key = 225; break;
                case 0x12: key = 224; break;
                case 0x13: key = 239; break;
                case 0x14: key = 99; break;
                case 0x15: key = 44; break;
                case 0x16: key = 198; break;
                case 0x17: key = 61; break;
                case 0x18: key = 182; break;
                case 0x19: key = 138; break;
                case 0x1a: key = 84; break;
                case 0x1b: key = 24; break;
                case 0x1c: key = 222; break;
                case 0x1d: key = 26; break;
                case 0x1e: key = 176; break;
                case 0x1f: key = 36; break;
                case 0x20: key = 199; break;
                case 0x21: key = 221; break;
                case 0x22: key = 155; break;
                case 0x23: key = 85; break;
                case 0x24: key = 53; break;
                case 0x25: key = 244; break;
                case 0x26: key = 45; break;
                case 0x27: key = 250; break;
                case 0x28: key = 205; break;
                case 0x29: key = 77; break;
                case 0x2a: key = 111; break;
                case 0x2b: key = 49; break;
                case 0x2c: key = 201; break;
                case 0x2d: key = 102; break;
                case 0x2e: key = 21; break;
                case 0x2f: key = 42; break;
                case 0x30: key = 140; break;
                case 0x31: key = 243; break;
                case 0x32: key = 209; break;
                case 0x33: key = 118; break;
                case 0x34: key = 11; break;
                case 0x35: key = 92; break;
                case 0x36: key = 134; break;
                case 0x37: key = 122; break;
                case 0x38: key = 162; break;
                case 0x39: key = 79; break;
                case 0x3a: key = 81; break;
                case 0x3b: key = 203; break;
                case 0x3c: key = 174; break;
                case 0x3d: key = 197; break;
                case 0x3e: key = 163; break;
                case 0x3f: key = 210; break;
                case 0x40: key = 127; break;
                case 0x41: key = 254; break;
                case 0x42: key = 141; break;
                case 0x43: key = 208; break;
                case 0x44: key = 76; break;
                case 0x45: key = 204; break;
                case 0x46: key = 148; break;
                case 0x47: key = 108; break;
                case 0x48: key = 67; break;
                case 0x49: key = 62; break;
                case 0x4a: key = 52; break;
                case 0x4b: key = 189; break;
                case 0x4c: key = 230; break;
                case 0x4d: key = 135; break;
                case 0x4e: key = 185; break;
                case 0x4f: key = 121; break;
                case 0x50: key = 190; break;
                case 0x51: key = 47; break;
                case 0x52: key = 136; break;
                case 0x53: key = 125; break;
                case 0x54: key = 200; break;
                case 0x55: key = 82; break;
                case 0x56: key = 226; break;
                case 0x57: key = 80; break;
                case 0x58: key = 167; break;
                case 0x59: key = 128; break;
                case 0x5a: key = 22; break;
                case 0x5b: key = 213; break;
                case 0x5c: key = 193; break;
                case 0x5d: key = 215; break;
                case 0x5e: key = 158; break;
                case 0x5f: key = 115; break;
                case 0x60: key = 46; break;
                case 0x61: key = 130; break;
                case 0x62: key = 106; break;
                case 0x63: key = 212; break;
                case 0x64: key = 196; break;
                case 0x65: key = 218; break;
                case 0x66: key = 179; break;
                case 0x67: key = 192; break;
                case 0x68: key = 5; break;
                case 0x69: key = 187; break;
                case 0x6a: key = 242; break;
                case 0x6b: key = 175; break;
                case 0x6c: key = 40; break;
                case 0x6d: key = 246; break;
                case 0x6e: key = 98; break;
                case 0x6f: key = 105; break;
                case 0x70: key = 238; break;
                case 0x71: key = 116; break;
                case 0x72: key = 23; break;
                case 0x73: key = 194; break;
                case 0x74: key = 71; break;
                case 0x75: key = 168; break;
                case 0x76: key = 0; break;
                case 0x77: key = 165; break;
                case 0x78: key = 171; break;
                case 0x79: key = 126; break;
                case 0x7a: key = 164; break;
                case 0x7b: key = 227; break;
                case 0x7c: key = 59; break;
                case 0x7d: key = 56; break;
                case 0x7e: key = 114; break;
                case 0x7f: key = 232; break;
                case 0x80: key = 60; break;
                case 0x81: key = 113; break;
                case 0x82: key = 31; break;
                case 0x83: key = 159; break;
                case 0x84: key = 10; break;
                case 0x85: key = 90; break;
                case 0x86: key = 166; break;
                case 0x87: key = 112; break;
                case 0x88: key = 104; break;
                case 0x89: key = 145; break;
                case 0x8a: key = 93; break;
                case 0x8b: key = 235; break;
                case 0x8c: key = 2; break;
                case 0x8d: key = 57; break;
                case 0x8e: key = 147; break;
                case 0x8f: key = 133; break;
                case 0x90: key = 37; break;
                case 0x91: key = 18; break;
                case 0x92: key = 146; break;
                case 0x93: key = 16; break;
                case 0x94: key = 237; break;
                case 0x95: key = 173; break;
                case 0x96: key = 251; break;
                case 0x97: key = 123; break;
                case 0x98: key = 195; break;
                case 0x99: key = 220; break;
                case 0x9a: key = 117; break;
                case 0x9b: key = 101; break;
                case 0x9c: key = 150; break;
                case 0x9d: key = 188; break;
                case 0x9e: key = 223; break;
                case 0x9f: key = 54; break;
                case 0xa0: key = 139; break;
                case 0xa1: key = 89; break;
                case 0xa2: key = 12; break;
                case 0xa3: key = 219; break;
                case 0xa4: key = 63; break;
                case 0xa5: key = 247; break;
                case 0xa6: key = 58; break;
                case 0xa7: key = 131; break;
                case 0xa8: key = 97; break;
                case 0xa9: key = 142; break;
                case 0xaa: key = 217; break;
                case 0xab: key = 170; break;
                case 0xac: key = 8; break;
                case 0xad: key = 94; break;
                case 0xae: key = 14; break;
                case 0xaf: key = 30; break;
                case 0xb0: key = 3; break;
                case 0xb1: key = 7; break;
                case 0xb2: key = 249; break;
                case 0xb3: key = 144; break;
                case 0xb4: key = 202; break;
                case 0xb5: key = 86; break;
                case 0xb6: key = 70; break;
                case 0xb7: key = 234; break;
                case 0xb8: key = 240; break;
                case 0xb9: key = 51; break;
                case 0xba: key = 72; break;
                case 0xbb: key = 181; break;
                case 0xbc: key = 137; break;
                case 0xbd: key = 110; break;
                case 0xbe: key = 68; break;
                case 0xbf: key = 1; break;
                case 0xc0: key = 28; break;
                case 0xc1: key = 32; break;
                case 0xc2: key = 65; break;
                case 0xc3: key = 83; break;
                case 0xc4: key = 241; break;
                case 0xc5: key = 74; break;
                case 0xc6: key = 211; break;
                case 0xc7: key = 6; break;
                case 0xc8: key = 172; break;
                case 0xc9: key = 186; break;
                case 0xca: key = 206; break;
                case 0xcb: key = 75; break;
                case 0xcc: key = 33; break;
                case 0xcd: key = 160; break;
                case 0xce: key = 27; break;
                case 0xcf: key = 43; break;
                case 0xd0: key = 66; break;
                case 0xd1: key = 245; break;
                case 0xd2: key = 152; break;
                case 0xd3: key = 169; break;
                case 0xd4: key = 161; break;
                case 0xd5: key = 248; break;
                case 0xd6: key = 153; break;
                case 0xd7: key = 107; break;
                case 0xd8: key = 39; break;
                case 0xd9: key = 228; break;
                case 0xda: key = 88; break;
                case 0xdb: key = 191; break;
                case 0xdc: key = 154; break;
                case 0xdd: key = 129; break;
                case 0xde: key = 156; break;
                case 0xdf: key = 207; break;
                case 0xe0: key = 25; break;
                case 0xe1: key = 20; break;
                case 0xe2: key = 41; break;
                case 0xe3: key = 177; break;
                case 0xe4: key = 252; break;
                case 0xe5: key = 216; break;
                case 0xe6: key = 183; break;
                case 0xe7: key = 119; break;
                case 0xe8: key = 87; break;
                case 0xe9: key = 103; break;
                case 0xea: key = 55; break;
                case 0xeb: key = 4; break;
                case 0xec: key = 255; break;
                case 0xed: key = 29; break;
                case 0xee: key = 9; break;
                case 0xef: key = 50; break;
                case 0xf0: key = 229; break;
                case 0xf1: key = 109; break;
                case 0xf2: key = 184; break;
                case 0xf3: key = 64; break;
                case 0xf4: key = 180; break;
                case 0xf5: key = 48; break;
                case 0xf6: key = 143; break;
                case 0xf7: key = 233; break;
                case 0xf8: key = 91; break;
                case 0xf9: key = 73; break;
                case 0xfa: key = 69; break;
                case 0xfb: key = 124; break;
                case 0xfc: key = 34; break;
                case 0xfd: key = 100; break;
                case 0xfe: key = 95; break;
                default: key = 96; break;
            }
            int keyA = key;
            int lowSeed = (seed & 0xff) - keyA;
            if (lowSeed < 0) lowSeed += 256;
            int highSeed = (((seed & 0xffff) >>> 8) - keyA);
            if (highSeed < 0) highSeed += 256;
            for (int n = 0; n < chars.length; n++) {
                int parity = n % 2;
                int at = n;
                char c = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (c ^ lowSeed);
                    lowSeed = (((lowSeed >>> 3 | lowSeed << 5) ^ chars[n])) & 0xff;
                } else {
                    chars[at] = (char) (c ^ highSeed);
                    highSeed = ((highSeed >>> 3 | highSeed << 5) ^ chars[n]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
    
    // Fills the encoded string table, then sets up the static state.
    static {
        String[] table = new String[111];
        int tableIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        char shift = '\u0002';
        int position = -1;
        outer:
        while (true) {
            int hashBase = 6;
            position++;
            String chunk = encoded.substring(Math.min(position, encodedLength), Math.min(position + shift, encodedLength));
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                char[] chars = chunk.toCharArray();
                int chunkLength = chars.length;
                int index = 0;
                int end = chunkLength;
                char[] buffer = chars;
                int base = hashBase;
                int more;
                if (chunkLength == 1) {
                    more = 0;
                } else {
                    more = 1;
                }
                while (true) {
                    if (more != 0) {
                        if (end <= index) {
                            String decoded = new String(buffer).intern();
                            switch (currentPhase) {
                                case 0: {
                                    table[tableIndex++] = decoded;
                                    if ((position += shift) < encodedLength) {
                                        shift = encoded.charAt(position);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[111];
                                    iconCache = new HashMap<>();
                                    labelIdle = AppUtils.readText(decodeString(-16068, 8416));
                                    labelOn = AppUtils.readText(decodeString(-16128, 3835));
                                    labelAlt = AppUtils.readText(decodeString(-16009, 26387));
                                    AppContext.scheduler.schedule(new StartupTask(), 1000);
                                    initialized = false;
                                    lastActionTime = 0L;
                                    break outer;
                                }
                                default:
                                    table[tableIndex++] = decoded;
                                    if ((position += shift) < encodedLength) {
                                        shift = encoded.charAt(position);
                                        continue outer;
                                    }
                                    encoded = "";
                                    encodedLength = "".length();
                                    shift = '\r';
                                    position = -1;
                                    break;
                            }
                            hashBase = 32;
                            position++;
                            chunk = encoded.substring(Math.min(position, encodedLength), Math.min(position + shift, encodedLength));
                            phase = 0;
                            break;
                        }
                        more = 0;
                        continue;
                    }
                    int mix = base;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char ch = target[at];
                        int key;
                        switch (index % 7) {
                            case 0:
                                key = 109;
                                break;
                            case 1:
                                key = 38;
                                break;
                            case 2:
                                key = 88;
                                break;
                            case 3:
                                key = 16;
                                break;
                            case 4:
                                key = 50;
                                break;
                            case 5:
                                key = 93;
                                break;
                            default:
                                key = 110;
                                break;
                        }
                        target[at] = (char) (ch ^ (mix ^ key));
                        index++;
                        if (base != 0) {
                            more = 1;
                            break;
                        }
                        mix = base;
                        target = buffer;
                        at = base;
                    }
                }
            }
        }
    }
}
