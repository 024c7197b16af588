package unnamed;

import java.io.File;

/** Starts the remote-desktop client for a connection. */
public class Launcher {
    public static void launch(String title, boolean wait, String password, String user, String address, String domain, int x, int y, int width, int height, File[] drives, String options) {
        Logger.log("launch " + title + " " + address);
    }
}
