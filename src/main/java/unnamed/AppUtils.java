package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.border.Border;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import javax.swing.JOptionPane;

/** Shared helpers: flat buttons and labels, texts kept as resources, text files read and written, the registry of windows. */
public class AppUtils {
    public static final Map<String, Object> registry = new HashMap<String, Object>();
    static final List<Object> registered = new ArrayList<Object>();

    public static ButtonBase createButton(String text) {
        ButtonBase button = new ButtonBase(text);
        button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        button.setFocusable(false);
        return button;
    }

    public static HintLabel createLabel(String text) {
        return new HintLabel(text);
    }

    /** The text of the named resource beside the classes; "" when there is none. */
    public static String readText(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        try (InputStream in = AppUtils.class.getResourceAsStream(name)) {
            if (in == null) {
                return "";
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            Logger.log("text not read: " + name + " " + e);
            return "";
        }
    }

    /** The number with the locale's digit grouping. */
    public static String formatNumber(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    /** Writes the settings file now. */
    public static void flush() {
        AppContext.getInstance().saveConfig();
    }

    public static synchronized void register(Object window) {
        if (!registered.contains(window)) {
            registered.add(window);
        }
    }

    public static String readFile(String path) throws IOException {
        return FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8);
    }

    public static void writeFile(String text, File file) throws IOException {
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
    }

    public static void saveText(String text, String path) throws IOException {
        writeFile(text, new File(path));
    }

    /** The file name without its extension. */
    public static String getBaseName(String name) {
        return FilenameUtils.getBaseName(name);
    }

    /** The text shown for a label; texts are not translated. */
    public static String localize(String text) {
        return text;
    }

    public static Border createBorder(int vertical, int horizontal) {
        return BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal);
    }

    public static synchronized void unregister(Object window) {
        registered.remove(window);
    }

    /** The last name of a path. */
    public static String getFileName(String path) {
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /** The folder a path lies in. */
    public static String resolve(String path) {
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        return slash > 0 ? trimmed.substring(0, slash) : "/";
    }

    public static LabelButton createLabelButton(String text) {
        LabelButton button = new LabelButton(text);
        button.setUndecorated(true);
        button.setFocusable(false);
        return button;
    }

    public static ScrollPane createScrollPane(Component view) {
        return new ScrollPane(view);
    }

    /** The registered editor of the connection with the given id, or null. */
    public static synchronized JFrame findFrame(String id) {
        for (Object window : registered) {
            if (window instanceof EditorFrame && id.equals(((EditorFrame) window).account.getId())) {
                return (JFrame) window;
            }
        }
        return null;
    }

    /** Tells the user the trial reaches only the newest Limits.maxRows entries. */
    public static void showLimitReached() {
        JOptionPane.showMessageDialog(AppContext.getInstance().getParentFrame(),
                "The trial version reaches only the newest " + Limits.maxRows + " entries.");
    }

    public static void copyToClipboard(String text) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }

    /** Shows the folder that holds the file in the desktop's file manager, where the desktop has one. */
    public static void open(String path) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(new File(path).getParentFile());
                return;
            }
            Logger.log("no file manager to open " + path);
        } catch (IOException e) {
            Logger.log("not opened: " + path + " " + e);
        }
    }
}
