package unnamed;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Runs code on the event thread, and opens main windows as the start does, with test settings. */
class MainFrameFixture {
    static final File HOME = new File("target/test-home");

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Points the settings at a fresh file under target and reads it. */
    static Resources freshSettings() {
        HOME.mkdirs();
        File file = new File(HOME, "settings.properties");
        file.delete();
        AppConfig.settingsPath = file.getPath();
        Resources resources = AppContext.getInstance().getResources();
        resources.load();
        return resources;
    }

    static MainFrame openFrame() throws Exception {
        return onEdt(() -> {
            MainFrame frame = new MainFrame();
            frame.initialize(true);
            MainFrame.createSharedWindows();
            frame.showHomeTab();
            return frame;
        });
    }

    /** Waits for a modal dialog to show, and returns it. */
    static JDialog awaitDialog() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }
}
