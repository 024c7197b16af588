/*
 * Sends bytes through one local listener to an echo server over three routes: the stub relay, an
 * HTTP CONNECT proxy named as a gateway in loaded settings, and the relay again with a byte-rate
 * cap. The account object is changed between connections while the same listener stays open, so
 * the test expects each new connection to choose its route from the account's current tunnel and
 * gateway fields. The static RelayClient host and port are set to the stub relay before any
 * listener starts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileWriter;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import stubs.RelayServer;

class RelayListenerTest {
    @Test
    void bytesReachTheTargetThroughTheRelayOrTheTunnelProxyAtTheRate() throws Exception {
        Resources settings = MainFrameFixture.freshSettings();
        RelayServer relay = new RelayServer(0).start();
        try (EchoServer target = new EchoServer(); HttpConnectProxy proxy = new HttpConnectProxy("bob:pw")) {
            // Writes settings that describe a tunnel-type proxy called web, whose credentials
            // match the ones the proxy stub was built with. The settings are then reloaded so the
            // gateway name resolves.
            try (FileWriter out = new FileWriter(AppConfig.settingsPath)) {
                out.write("proxy.web.type=tunnel\nproxy.web.host=" + LauncherTest.LOOPBACK + "\nproxy.web.port=" + proxy.getPort()
                        + "\nproxy.web.username=bob\nproxy.web.password=pw\n");
            }
            settings.load();
            RelayClient.serverHost = LauncherTest.LOOPBACK;
            RelayClient.serverPort = relay.getPort();
            Account account = new Account();
            account.tunnel = true;
            // Port 0 lets the system choose a free listening port. The last argument is the rate
            // in bytes per second: 0 here, 4000 for the second listener.
            RelayListener first = RelayClient.startListener(LauncherTest.LOOPBACK, 0, LauncherTest.LOOPBACK, target.getPort(), account, 0);
            LauncherTest.echoes(first.getPort(), "through the relay".getBytes());

            account.tunnel = false;
            account.gateway = "web";
            LauncherTest.echoes(first.getPort(), "through the tunnel".getBytes());
            // Once the proxy is closed, a connection routed through the gateway must fail.
            proxy.close();
            assertThrows(Throwable.class, () -> LauncherTest.echoes(first.getPort(), "no proxy".getBytes()));
            first.serverSocket.close();

            account.gateway = null;
            account.tunnel = true;

            // At 4000 B/s, 3 × 800 = 2400 bytes take about 600 ms in one direction. The test
            // asserts only a lower bound of 350 ms.
            RelayListener listener = RelayClient.startListener(LauncherTest.LOOPBACK, 0, LauncherTest.LOOPBACK, target.getPort(), account, 4000);
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket(LauncherTest.LOOPBACK, listener.getPort())) {
                // Each round trip writes 800 zero bytes and reads all 800 back before the next
                // write, so the three chunks pass the limiter one after another.
                for (int i = 0; i < 3; i++) {
                    socket.getOutputStream().write(new byte[800]);
                    assertEquals(800, socket.getInputStream().readNBytes(800).length);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            assertTrue(elapsed >= 350, "3 x 800 bytes at 4000 B/s took " + elapsed + " ms");
            listener.serverSocket.close();
        } finally {
            // The relay stub is closed on every path, after the echo server and proxy have been
            // closed by try-with-resources.
            relay.close();
        }
    }
}
