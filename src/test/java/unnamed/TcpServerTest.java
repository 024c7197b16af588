/*
 * Starts a TcpServer on loopback and checks, over two successive clients, that each gets exactly
 * 4200 zero bytes and then nothing more. It also checks that a TcpAcceptor thread ends once its
 * server is closed, and that a ReadyWaiter thread ends once its SocksSettings is given a
 * connection object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.jupiter.api.Test;

class TcpServerTest {
    @Test
    void clientsAreAcceptedAndGetThreeBlocks() throws Exception {
        TcpServer server = new TcpServer(InetAddress.getLoopbackAddress(), 0);
        server.start();
        try {
            // Two rounds show the server still accepts after the first client has disconnected.
            for (int i = 0; i < 2; i++) {
                try (Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
                    client.setSoTimeout(5000);
                    InputStream in = client.getInputStream();
                    assertArrayEquals(new byte[3 * 1400], in.readNBytes(3 * 1400));
                    // A short timeout turns "no more data" into a SocketTimeoutException instead
                    // of a hang; an end of stream would return -1 and fail the assertion.
                    client.setSoTimeout(500);
                    assertThrows(SocketTimeoutException.class, () -> in.read());
                }
            }
        } finally {
            server.close();
        }
    }

    @Test
    void acceptorStopsOnceSocketIsClosed() throws Exception {
        TcpServer server = new TcpServer(InetAddress.getLoopbackAddress(), 0);
        TcpAcceptor acceptor = new TcpAcceptor(server);
        acceptor.start();
        server.close();
        acceptor.join(3000);
        assertFalse(acceptor.isAlive());
    }

    @Test
    void readyWaiterEndsOnceSessionIsConnected() throws Exception {
        SocksSettings session = new SocksSettings();
        ReadyWaiter waiter = new ReadyWaiter(session);
        waiter.start();
        session.connection = new Object();
        waiter.join(3000);
        assertFalse(waiter.isAlive());
    }
}
