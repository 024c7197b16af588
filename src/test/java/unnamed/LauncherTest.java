/*
 * Opens remote-desktop accounts in a MainFrame and watches the application log to see how the
 * desktop client is launched. Without client.command only a message is logged; once it is set to
 * run stubs/DesktopClient.java on this JVM, a "desktop client:" line must list the launch details.
 * An account with the socks gateway must get a local port that relays through a SOCKS5 server on
 * loopback to an EchoServer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import sockslib.server.SocksProxyServer;
import sockslib.server.SocksServerBuilder;

class LauncherTest {
    static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * Polls every 50 ms for 300 rounds, about 15 seconds; the first 13 characters of each line are
     * skipped before matching and left off the returned line.
     */
    static String awaitLine(String start) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (String line : Logger.getLines()) {
                if (line.substring(13).startsWith(start)) return line.substring(13);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + start);
    }

    /**
     * Passes only if the same number of bytes comes back unchanged.
     */
    static void echoes(int port, byte[] bytes) throws IOException {
        try (Socket socket = new Socket(LOOPBACK, port)) {
            socket.getOutputStream().write(bytes);
            assertArrayEquals(bytes, socket.getInputStream().readNBytes(bytes.length));
        }
    }

    /**
     * Binds port 0 to learn a free loopback port, then releases it so the SOCKS server can bind
     * it.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * Saves a remote account with fixed user, password, 800x600 window and options under the
     * fixture home and returns its file; an empty gateway is the direct case.
     */
    static File account(String name, String host, int port, String gateway) {
        Account account = new Account();
        account.type = Account.KIND_REMOTE;
        account.name = name;
        account.host = host;
        account.port = port;
        account.user = "alice";
        account.password = "secret";
        account.gateway = gateway;
        account.width = 800;
        account.height = 600;
        account.options = "opts";
        account.path = new File(MainFrameFixture.HOME, name).getAbsolutePath();
        AppContext.getInstance().getStore().saveNote(account);
        return new File(account.path);
    }

    @Test
    void remoteConnectionStartsTheClientDirectlyOrAgainstTheListener() throws Exception {
        Resources settings = MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        File direct = account("desk", LOOPBACK, 3389, "");
        MainFrameFixture.onEdt(() -> { frame.openFileAt(direct, false, 0); return null; });
        awaitLine("no desktop client set (setting client.command): desk");

        int socksPort = freePort();
        // Rewrites the settings file so client.command runs the stub source with this JVM's java
        // binary, slashes normalised, and the SOCKS proxy points at the free port.
        try (FileWriter out = new FileWriter(AppConfig.settingsPath)) {
            out.write("client.command=" + new File(System.getProperty("java.home"), "bin/java").getPath().replace("\\", "/")
                    + " stubs/DesktopClient.java\n"
                    + "proxy.socks.type=socks5\nproxy.socks.host=" + LOOPBACK + "\nproxy.socks.port=" + socksPort + "\n");
        }
        // Reload so the new settings apply to the next open.
        settings.load();
        SocksProxyServer socks = SocksServerBuilder.newSocks5ServerBuilder().setBindAddr(InetAddress.getLoopbackAddress())
                .setBindPort(socksPort).setDaemon(true).build();
        socks.start();
        try (EchoServer target = new EchoServer()) {
            MainFrameFixture.onEdt(() -> { frame.openFileAt(direct, false, 0); return null; });
            // The trailing space keeps this from matching the later desk2 line.
            String line = awaitLine("desktop client: title=desk ");
            // The user/domain and host/port separators come from the blank string table.
            assertTrue(line.contains("password=(6 characters) user= address=" + LOOPBACK + "3389 domain=lice window=800x600"), line);
            assertTrue(line.endsWith("options=opts"), line);

            File tunneled = account("desk2", LOOPBACK, target.getPort(), "socks");
            MainFrameFixture.onEdt(() -> { frame.openFileAt(tunneled, false, 0); return null; });
            // For the tunnelled account the logged address is a bare port, the local listener;
            // echoing through it proves the path listener, SOCKS, EchoServer.
            Matcher port = Pattern.compile("address=([0-9]+) ").matcher(awaitLine("desktop client: title=desk2"));
            assertTrue(port.find());
            echoes(Integer.parseInt(port.group(1)), "through socks".getBytes());
        } finally {
            socks.shutdown();
            MainFrameFixture.onEdt(() -> { frame.dispose(); return null; });
        }
    }
}
