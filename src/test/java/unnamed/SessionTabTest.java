/*
 * Opens terminal session tabs in a real main window against an embedded SSH server. It checks
 * shell I/O, resize forwarding, file browsing, a lost connection, password prompting, the command
 * input field, and detaching into a separate window. A channel listener collects every opened
 * session channel, so a test can read the terminal size the server received. Swing work runs on
 * the event thread through MainFrameFixture.onEdt, while await polls from the test thread. Each
 * test saves a connection file under the fixture home and opens it through the frame.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.sshd.common.channel.Channel;
import org.apache.sshd.common.channel.ChannelListener;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.channel.ChannelSession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SessionTabTest {
    Path root;
    TestSshServer server;
    MainFrame frame;
    /**
     * A copy-on-write list, because the server adds channels on its own threads while the test
     * thread reads them.
     */
    final List<ChannelSession> shells = new CopyOnWriteArrayList<ChannelSession>();

    @BeforeEach
    void start() throws Exception {
        this.root = Files.createTempDirectory("ssh");
        this.server = new TestSshServer(this.root);
        // Only session channels are recorded. Their environment carries the COLUMNS and LINES
        // values the client sent.
        this.server.server.addChannelListener(new ChannelListener() {
            @Override
            public void channelOpenSuccess(Channel channel) {
                if (channel instanceof ChannelSession) {
                    SessionTabTest.this.shells.add((ChannelSession) channel);
                }
            }
        });
        MainFrameFixture.freshSettings();
        this.frame = MainFrameFixture.openFrame();
    }

    @AfterEach
    void stop() throws Exception {
        // The frame is disposed on the event thread before the server closes.
        MainFrameFixture.onEdt(() -> {
            this.frame.dispose();
            return null;
        });
        this.server.close();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all. It then asserts once more,
     * so a condition that never holds fails as a plain assertion.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Repaints the view and joins its size.height rows with newlines, all on the event thread. Any
     * failure becomes an AssertionError, so the method can be used inside await lambdas, which
     * cannot throw checked exceptions.
     */
    static String screen(CanvasView view) {
        try {
            return MainFrameFixture.onEdt(() -> {
                CanvasViewTest.paint(view);
                StringBuilder text = new StringBuilder();
                for (int r = 0; r < view.size.height; r++) {
                    text.append(CanvasViewTest.row(view, r)).append('\n');
                }
                return text.toString();
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only a newline gets a KEY_PRESSED with VK_ENTER before its KEY_TYPED. Every other character
     * is sent as KEY_TYPED alone.
     */
    static void type(CanvasView view, String keys) {
        for (char c : keys.toCharArray()) {
            int code = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_UNDEFINED;
            if (code != KeyEvent.VK_UNDEFINED) {
                CanvasViewTest.key(view, KeyEvent.KEY_PRESSED, code, c);
            }
            CanvasViewTest.key(view, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
        }
    }

    /** Stores a local-kind connection and opens it as the program does. */
    SessionTab open(String password) throws Exception {
        // Sets the password, display name, file name k1 and a JSON path under the fixture home. It
        // saves the account through the store, then opens that file in the frame and returns the
        // current tab. An empty password makes the session prompt for one in the terminal.
        Account account = this.server.account();
        account.password = password;
        account.name = "test host";
        account.setFileName("k1");
        account.path = new File(MainFrameFixture.HOME, "test.json").getAbsolutePath();
        AppContext.getInstance().getStore().saveNote(account);
        return MainFrameFixture.onEdt(() -> {
            this.frame.openFile(new File(account.path), true);
            return this.frame.getCurrentTab();
        });
    }

    @Test
    void opensShellAndFollowsSessionEvents() throws Exception {
        SessionTab tab = open(TestSshServer.PASSWORD);
        CanvasView terminal = tab.getTerminalPanel();
        // The test waits until the tab runs and its content key is set, then checks that the key
        // equals the file name given in open.
        await(() -> tab.isRunning() && tab.getContent().getKey() != null);
        assertEquals("k1", tab.getContent().getKey());
        // The shell expands the arithmetic. Seeing sum5 therefore shows the server ran the
        // command, since the typed text contains sum$((2+3)), not sum5.
        type(terminal, "echo sum$((2+3))\n");
        await(() -> screen(terminal).contains("sum5"));
        // No raw escape character may appear in the screen text, so escape sequences from the
        // shell were interpreted, not printed.
        assertFalse(screen(terminal).contains("\u001b"));
        assertTrue(tab.getTask().getSession().isRunning());
        // The view is resized to seven more columns and 30 rows, in whole cells, and the new size
        // must reach the server. For example, 80 columns must arrive as COLUMNS=87, with LINES=30.
        int columns = terminal.size.width + 7;
        MainFrameFixture.onEdt(() -> {
            terminal.setBounds(0, 0, columns * terminal.cellWidth, 30 * terminal.cellHeight);
            return null;
        });
        await(() -> !this.shells.isEmpty() && String.valueOf(columns).equals(this.shells.get(0).getEnvironment().getEnv().get(Environment.ENV_COLUMNS))
                && "30".equals(this.shells.get(0).getEnvironment().getEnv().get(Environment.ENV_LINES)));

        // Hiding the tab's cell must end the session: the store is marked finished and the tab
        // stops running.
        MainFrameFixture.onEdt(() -> {
            this.frame.getTabs().hideCell(tab.getCell());
            return null;
        });
        await(() -> tab.getStore().finished);
        assertFalse(tab.isRunning());
    }

    @Test
    void filesOpenFromTheInputMenuInTheLowerPaneAndDownload() throws Exception {
        // The file is written before the tab opens, so it is present for the browser's first
        // listing.
        Files.writeString(this.root.resolve("notes.txt"), "remote text");
        SessionTab tab = open(TestSshServer.PASSWORD);
        await(() -> tab.getTask().isDone() && tab.isRunning());
        // Item 1 of the input field's popup menu opens the file browser. The frame's active item
        // then becomes a HostTab.
        JMenuItem files = MainFrameFixture.onEdt(() -> (JMenuItem) tab.inputField.getComponentPopupMenu().getComponent(1));
        MainFrameFixture.onEdt(() -> {
            files.doClick();
            return null;
        });
        HostTab host = (HostTab) this.frame.getActiveItem();
        FileBrowserPanel browser = host.getBrowser();
        await(() -> browser.table.getRowCount() > 0);
        MainFrameFixture.onEdt(() -> {
            // The browser's content panel must sit first in the bottom pane, and the split divider
            // must use the frame's configured size.
            assertSame(host.getContentPanel(), this.frame.bottomPanel.getComponent(0));
            assertEquals(this.frame.dividerSize, this.frame.tabSplit.getDividerSize());
            browser.table.selectFile("notes.txt");
            return null;
        });
        String downloadDir = AppConfig.downloadDir;
        // Downloads go to a unique folder under the fixture home. The static setting is restored
        // in finally.
        AppConfig.downloadDir = new File(MainFrameFixture.HOME, "downloads-" + System.nanoTime()).getPath();
        try {
            browser.run(BrowserAction.DOWNLOAD);
            assertEquals("remote text", Files.readString(Path.of(AppConfig.downloadDir, "notes.txt")));
        } finally {
            AppConfig.downloadDir = downloadDir;
        }
    }

    @Test
    void lostConnectionIsShown() throws Exception {
        SessionTab tab = open(TestSshServer.PASSWORD);
        await(() -> tab.getTask().isDone() && tab.isRunning());
        // Typing exit ends the remote shell. The tab must become ready again without its store
        // being marked finished, unlike when the tab is closed.
        type(tab.getTerminalPanel(), "exit\n");
        await(() -> !tab.getTask().getSession().isRunning() && tab.isReady());
        assertFalse(tab.getStore().finished);
    }

    @Test
    void passwordIsReadHidden() throws Exception {
        // With an empty password, the terminal shows a prompt containing test@. The password is
        // typed into the terminal and must not appear on screen.
        SessionTab tab = open("");
        CanvasView terminal = tab.getTerminalPanel();
        await(() -> screen(terminal).contains("test@"));
        type(terminal, TestSshServer.PASSWORD + "\n");
        await(() -> tab.getTask().isDone() && tab.isRunning());
        assertFalse(screen(terminal).contains(TestSshServer.PASSWORD));

        // A wrong password ends the task with a failed session and a tab that is not running.
        SessionTab wrong = open("bad");
        await(() -> wrong.getTask().isDone());
        assertTrue(wrong.getTask().getSession().isFailed());
        assertFalse(wrong.isRunning());
    }

    @Test
    void inputRunsCommandsWithUndoAndToggles() throws Exception {
        SessionTab tab = open(TestSshServer.PASSWORD);
        await(() -> tab.getTask().isDone() && tab.isRunning());
        CompletionTextPane input = tab.inputField;
        // The temp file is deleted so that a non-empty length later shows the shell command
        // recreated it.
        File out = File.createTempFile("ran", ".txt");
        out.delete();
        String command = "echo in$((4+5)) > " + out.getAbsolutePath();
        MainFrameFixture.onEdt(() -> {
            // Ctrl+Z undoes the appended " #x" and Ctrl+Y redoes it. The shell reads " #x" as a
            // comment, so the redirect still writes the file.
            input.setText(command);
            input.replaceSelection(" #x");
            input.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK)).actionPerformed(null);
            assertEquals(command, input.getText());
            input.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK)).actionPerformed(null);
            assertEquals(command + " #x", input.getText());
            // Enter is sent straight to the tab's key listener. Afterwards the input clears, the
            // busy flag drops, and the listener is registered exactly once on the field.
            tab.keyListener.keyPressed(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        await(() -> out.length() > 0);
        await(() -> input.getText().isEmpty() && !tab.busy.get());
        assertEquals(1, java.util.Arrays.stream(input.getKeyListeners()).filter(l -> l == tab.keyListener).count());

        MainFrameFixture.onEdt(() -> {
            // Clicking the primary toggle makes the input read-only and leaves the secondary
            // unselected. Clicking the secondary makes the input editable and the primary selected
            // again.
            tab.getPrimaryToggle().doClick();
            assertFalse(input.isEditable());
            assertFalse(tab.getSecondaryToggle().isSelected());
            tab.getSecondaryToggle().doClick();
            assertTrue(input.isEditable());
            assertTrue(tab.getPrimaryToggle().isSelected());
            return null;
        });
    }

    @Test
    void detachesIntoWindowAndBack() throws Exception {
        SessionTab tab = open(TestSshServer.PASSWORD);
        await(() -> tab.getTask().isDone() && tab.isRunning());
        MainFrameFixture.onEdt(() -> {
            // Detaching creates a shadow tab, shown in a new top-level window with its own shell
            // connection.
            this.frame.detachTab(tab);
            return null;
        });
        SessionTab shadow = tab.getShadowTab();
        Frame window = (Frame) shadow.getView().getTopLevelAncestor();
        assertNotEquals(this.frame, window);
        assertTrue(window.isShowing());
        await(() -> shadow.shell != null && shadow.shell.isConnected());
        type(shadow.getTerminalPanel(), "echo apart$((1+1))\n");
        await(() -> screen(shadow.getTerminalPanel()).contains("apart2"));

        MainFrameFixture.onEdt(() -> {
            // Closing the window disconnects the shadow's shell. The original tab keeps running,
            // the view leaves MainFrame.detachedViews, and the shadow is ready again.
            window.dispose();
            return null;
        });
        await(() -> !shadow.shell.isConnected());
        MainFrameFixture.onEdt(() -> {
            assertTrue(tab.isRunning());
            assertFalse(MainFrame.detachedViews.contains(shadow.getView()));
            assertTrue(shadow.isReady());
            return null;
        });
    }
}
