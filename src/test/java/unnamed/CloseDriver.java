package unnamed;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/** Run in a child JVM by WindowStateTest: starts the program, then closes its window as a user would. */
class CloseDriver {
    public static void main(String[] args) throws Exception {
        Main.main(args);
        SwingUtilities.invokeAndWait(() -> {
            MainFrame frame = AppContext.getInstance().getWindows().getMainWindow();
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });
        Thread.sleep(20000);
        System.exit(3);
    }
}
