/*
 * Stamps each message with the time of day to the millisecond, keeps it in an in-memory list and
 * echoes it to standard error. The list only grows; getLines hands out copies taken under the same
 * lock that guards adding.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The program's log: each line is kept for the log window and printed to standard error. */
public class Logger {
    private static final List<String> lines = new ArrayList<String>();
    private static final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");

    public static void log(String message) {
        String line;
        // SimpleDateFormat is not thread-safe, so the shared instance is only used while holding
        // its lock.
        synchronized (format) {
            line = format.format(new Date()) + " " + message;
        }
        synchronized (lines) {
            lines.add(line);
        }
        System.err.println(line);
    }

    public static void logObject(Object value) {
        log(String.valueOf(value));
    }

    public static List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<String>(lines);
        }
    }
}
