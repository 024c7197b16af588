/*
 * Checks HttpTunnel.createSocket by reaching an EchoServer through two HttpConnectProxy instances,
 * one open and one requiring user:secret. A returned socket passes when five bytes written come
 * back unchanged, and wrong credentials must raise the HTTP client's TunnelRefusedException. All
 * three servers close when the try block ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.impl.execchain.TunnelRefusedException;
import org.junit.jupiter.api.Test;

class HttpTunnelTest {
    @Test
    void createSocketTunnelsThroughAnHttpProxy() throws Exception {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        try (EchoServer target = new EchoServer();
                HttpConnectProxy open = new HttpConnectProxy(null);
                HttpConnectProxy guarded = new HttpConnectProxy("user:secret")) {
            assertEchoes(HttpTunnel.createSocket(host, target.getPort(), host, open.getPort(), null, null));
            assertEchoes(HttpTunnel.createSocket(host, target.getPort(), host, guarded.getPort(), "user", "secret"));
            assertThrows(TunnelRefusedException.class,
                    () -> HttpTunnel.createSocket(host, target.getPort(), host, guarded.getPort(), "user", "wrong"));
        }
    }

    private static void assertEchoes(Socket socket) throws Exception {
        // Try-with-resources on the existing variable closes the socket even when the assertion
        // fails; the 5-second read timeout stops a stalled tunnel from hanging the test.
        try (socket) {
            socket.setSoTimeout(5000);
            socket.getOutputStream().write("hello".getBytes());
            assertArrayEquals("hello".getBytes(), socket.getInputStream().readNBytes(5));
        }
    }
}
