/*
 * Checks that the main frame saves its normal bounds, divider position and maximized flag, that a
 * new frame restores them, and that closing asks for confirmation when that option is set. A
 * second test runs CloseDriver in its own JVM to check that closing the last window saves the
 * state and exits with 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WindowStateTest {

    @Test
    void stateIsSavedAndRestoredAndCloseAsksWhenSet() throws Exception {
        Resources resources = MainFrameFixture.freshSettings();
        MainFrame first = MainFrameFixture.openFrame();
        Rectangle bounds = new Rectangle(40, 50, 700, 560);
        MainFrameFixture.onEdt(() -> {
            first.setBounds(bounds);
            // The split keeps its preferred width (its layout constraint is a blank hidden string): the divider stays inside it.
            first.mainSplit.setDividerLocation(180);
            return null;
        });
        // The pause and the empty EDT task let the new bounds and divider settle before the frame
        // is maximized.
        Thread.sleep(500);
        MainFrameFixture.onEdt(() -> null);
        MainFrameFixture.onEdt(() -> {
            // Reports a change to maximized and then grows the frame, so the saved bounds must be
            // the earlier normal ones, not 1200x900.
            first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_STATE_CHANGED, Frame.NORMAL, Frame.MAXIMIZED_BOTH));
            first.setBounds(0, 0, 1200, 900);
            return null;
        });
        MainFrameFixture.onEdt(() -> {
            first.saveState();
            return null;
        });
        Resources saved = new Resources();
        saved.load();
        assertEquals(bounds, saved.getBounds());
        assertEquals(180, saved.getDividerPos());
        assertTrue(saved.isMaximized());

        resources.load();
        MainFrame second = MainFrameFixture.openFrame();
        MainFrameFixture.onEdt(() -> {
            assertEquals(bounds, second.getBounds());
            assertEquals(180, second.mainSplit.getDividerLocation());
            return null;
        });

        resources.setConfirmClose(true);
        SwingUtilities.invokeLater(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
        JDialog confirm = MainFrameFixture.awaitDialog();
        MainFrameFixture.onEdt(() -> {
            // Walks the confirm dialog's content: the second child of its first panel holds the
            // buttons, and the second of those is taken as No.
            JButton no = (JButton) ((java.awt.Container) ((java.awt.Container) confirm.getContentPane().getComponent(0)).getComponent(1)).getComponent(1);
            no.doClick();
            return null;
        });
        Thread.sleep(300);
        // The frame is still displayable, so answering No kept it open.
        assertTrue(MainFrameFixture.onEdt(() -> second.isDisplayable()));
        resources.setConfirmClose(false);
    }

    @Test
    void closingTheLastWindowSavesItsStateAndEndsTheProgram() throws Exception {
        File home = new File(MainFrameFixture.HOME, "close");
        File settings = new File(home, ".connection-manager/settings.properties");
        // Deleting the file first ensures that the width read back was written by this run.
        settings.delete();
        String java = System.getProperty("java.home") + "/bin/java";
        // user.home points at a separate folder, so the child JVM writes its settings there.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "-Duser.home=" + home.getAbsolutePath(), "unnamed.CloseDriver")
                .redirectErrorStream(true).redirectOutput(new File(MainFrameFixture.HOME, "close.log")).start();
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
        Resources saved = new Resources();
        // The path is set before load, so the load reads the child's file.
        AppConfig.settingsPath = settings.getPath();
        saved.load();
        assertEquals(1100, saved.getBounds().width);
    }
}
