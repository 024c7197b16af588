/*
 * Builds and starts an external desktop-client process for one connection, then hands a Launcher
 * to the shared executor to drain the process's output into the log and record its exit code.
 * launch returns at once; the reading happens on the executor's thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the remote-desktop client for a connection: the command line in the setting client.command,
 * given the connection's values as twelve more arguments in launch's order (drives joined with the
 * path separator). The client's output is logged line by line.
 */
public class Launcher implements Runnable {
    private final Process process;

    private Launcher(Process process) {
        this.process = process;
    }

    public static void launch(String title, boolean wait, String password, String user, String address, String domain, int x, int y, int width, int height, File[] drives, String options) {
        String command = AppContext.getInstance().getResources().getValue("client.command", "");
        // An empty setting starts nothing: the call only logs and returns.
        if (command.isEmpty()) {
            Logger.log("no desktop client set (setting client.command): " + title + " not opened");
            return;
        }
        StringBuilder paths = new StringBuilder();
        if (drives != null) {
            for (File drive : drives) {
                // Paths are joined with no leading separator, so drives /a and /b give "/a:/b" on
                // Unix; null or empty drives give an empty argument.
                paths.append(paths.length() == 0 ? "" : File.pathSeparator).append(drive.getPath());
            }
        }
        // The setting is split on runs of whitespace, so each word becomes its own argument ahead
        // of the connection's values.
        ArrayList<String> arguments = new ArrayList<String>(Arrays.asList(command.split("\\s+")));
        arguments.addAll(Arrays.asList(title, String.valueOf(wait), password, user, address, domain, String.valueOf(x), String.valueOf(y),
                String.valueOf(width), String.valueOf(height), paths.toString(), options));
        try {
            // Error output is merged into standard output, so the one reader in run drains both
            // streams.
            Process process = new ProcessBuilder(arguments).redirectErrorStream(true).start();
            Logger.log("desktop client started for " + title + " at " + address);
            AppContext.executor.execute(new Launcher(process));
        } catch (IOException e) {
            Logger.log("desktop client not started (" + command + "): " + e.getMessage());
        }
    }

    @Override
    public void run() {
        // Reads until the process closes its output, then waits for its exit code.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Logger.log(line);
            }
            Logger.log("desktop client ended with " + this.process.waitFor());
        } catch (IOException | InterruptedException e) {
            Logger.log("desktop client output lost: " + e.getMessage());
        }
    }
}
