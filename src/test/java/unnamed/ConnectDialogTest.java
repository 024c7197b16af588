/*
 * Drives ConnectDialog on a real AWT frame. Because buildLayout throws IllegalArgumentException,
 * most tests build the dialog through a subclass that swallows it. They fill its fields on the
 * event thread while the modal open() call waits, then read the SocksSettings it returns. A second
 * dialog seeded with the first result checks that switching to anonymous mode gives SOCKS4
 * settings that keep host, user and direct hosts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConnectDialogTest {
    private Frame frame;

    @BeforeEach
    void setUp() {
        // An AWT Frame needs a display, so on a headless JVM these tests are skipped rather than
        // failed.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        this.frame = new Frame();
    }

    @AfterEach
    void tearDown() {
        if (this.frame != null) this.frame.dispose();
    }

    /** The progress dialog's BorderLayout constraints come from the hidden string table and are blank. */
    @Test
    void blankConstraintStopsTheDialog() {
        assertThrows(IllegalArgumentException.class, () -> new ConnectDialog(this.frame));
    }

    /** With the blank constraints passed over, the dialog takes SOCKS5 and SOCKS4 settings and returns them. */
    @Test
    void returnsTheSettingsTaken() throws Exception {
        ConnectDialog dialog = dialog(null);
        SocksSettings socks5 = submit(dialog, () -> {
            dialog.hostField.setText("localhost");
            dialog.portField.setText("1080");
            dialog.passwordBox.setState(true);
            dialog.userField.setText("user");
            dialog.passwordField.setText("secret");
            dialog.newHostField.setText("intranet");
            // Pressing the add button moves the text of newHostField into the direct-hosts list,
            // which the settings expose as items().
            dialog.actionPerformed(new ActionEvent(dialog.addButton, 0, ""));
        });
        assertEquals(5, socks5.version);
        assertEquals(1080, socks5.portNumber);
        assertNotNull(((Socks5Settings) socks5).get(0));
        // Index 2 holds the user and password pair taken from userField and passwordField.
        Credentials credentials = (Credentials) ((Socks5Settings) socks5).get(2);
        assertEquals("user secret", credentials.user() + " " + credentials.password());
        assertArrayEquals(new String[] {"intranet"}, socks5.directHosts.items());

        ConnectDialog again = dialog(socks5);
        // Only the mode is changed here; the other values come from the copy passed to the
        // constructor, so the result shows what a reload keeps.
        SocksSettings reloaded = submit(again, () -> again.modeGroup.setSelectedCheckbox(again.anonymousBox));
        assertEquals(4, reloaded.version);
        assertEquals("localhost", reloaded.address.getHostName());
        assertEquals("user", ((Socks4Settings) reloaded).user);
        assertArrayEquals(new String[] {"intranet"}, reloaded.directHosts.items());
    }

    /** A connection that succeeds after the user closed its progress box ends its worker. */
    @Test
    void workerEndsWhenItsProgressBoxWasClosed() throws Exception {
        ConnectDialog dialog = dialog(null);
        dialog.host = "localhost";
        dialog.port = 1080;
        dialog.user = "user";
        Thread worker = new Thread(dialog);
        worker.setDaemon(true);
        dialog.worker = worker;
        // STATE_IDLE stands for the progress box having been closed before the connection
        // finished; the bounded join then shows that run() returns instead of waiting.
        dialog.state = ConnectDialog.STATE_IDLE;
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    /**
     * Wraps construction so that an IllegalArgumentException from buildLayout is ignored and the
     * dialog can still be shown and read.
     */
    private ConnectDialog dialog(SocksSettings copy) {
        return new ConnectDialog(this.frame, copy) {
            @Override
            void buildLayout() {
                try {
                    super.buildLayout();
                } catch (IllegalArgumentException e) {
                }
            }
        };
    }

    private static SocksSettings submit(ConnectDialog dialog, Runnable fill) throws Exception {
        CompletableFuture<SocksSettings> result = new CompletableFuture<SocksSettings>();
        // open() blocks until the modal dialog closes, so it runs as an event-thread task that
        // completes the future with its result.
        EventQueue.invokeLater(() -> result.complete(dialog.open()));
        while (!dialog.isShowing()) Thread.sleep(20);
        // The filling and the OK click run on the event thread, pumped by the modal loop that
        // open() is running.
        EventQueue.invokeLater(() -> {
            fill.run();
            dialog.actionPerformed(new ActionEvent(dialog.okButton, 0, ""));
        });
        // A ten-second limit turns a dialog that never closes into a failure instead of a hung
        // test.
        return result.get(10, TimeUnit.SECONDS);
    }
}
