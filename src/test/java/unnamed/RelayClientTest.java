package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import stubs.RelayServer;

class RelayClientTest {
    @Test
    void requestFromRelayReachesTheTargetThroughTheRelay() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        RelayServer relay = new RelayServer(0).start();
        try (EchoServer target = new EchoServer()) {
            RelayClient.serverHost = null;
            assertThrows(IOException.class, () -> RelayClient.requestFromRelay(host, target.getPort(), 0, null));
            RelayClient.serverHost = host;
            RelayClient.serverPort = relay.getPort();
            RelaySession session = RelayClient.requestFromRelay(host, target.getPort(), 0, null);
            session.getOutputStream().write("hello".getBytes());
            assertArrayEquals("hello".getBytes(), session.getInputStream().readNBytes(5));
            session.getOutputStream().close();

            int closedPort;
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                closedPort = closed.getLocalPort();
            }
            assertThrows(IOException.class, () -> RelayClient.requestFromRelay(host, closedPort, 0, null));
        } finally {
            relay.close();
        }
    }
}
