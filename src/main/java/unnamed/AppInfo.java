package unnamed;

/** The program's name and version. */
public class AppInfo {
    public static final String NAME = "Connection Manager";
    public static final String VERSION = "1.0";
}
