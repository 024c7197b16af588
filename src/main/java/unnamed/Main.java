package unnamed;

import javax.swing.SwingUtilities;

/** Starts the program: the shared state first, then the main window with its home tab. */
public class Main implements Runnable {
    public static void main(String[] args) {
        AppContext.getInstance().getStore().init();
        AppContext.getInstance().refresh();
        SwingUtilities.invokeLater(new Main());
    }

    @Override
    public void run() {
        MainFrame frame = new MainFrame();
        frame.initialize(true);
        MainFrame.createSharedWindows();
        frame.showHomeTab();
    }
}
