package unnamed;

import java.io.File;

/** The program's folders under the user's home. */
public class AppConfig {
    public static String rootPath = new File(System.getProperty("user.home"), ".connection-manager").getPath();
    public static String settingsPath = new File(rootPath, "settings.properties").getPath();
    public static String notesPath = new File(rootPath, "notes").getPath();
    public static String backupPath = new File(rootPath, "backup").getPath() + File.separator;
    public static String downloadDir = new File(rootPath, "downloads").getPath() + File.separator;
    /** Whether the ping charts are drawn under a translucent overlay. */
    public static boolean overlayEnabled;
}
