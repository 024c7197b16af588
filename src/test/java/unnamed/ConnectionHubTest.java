/*
 * Exercises ConnectionHub, which binds a UDP socket and passes received datagrams to the Handler
 * registered for the 16-bit code in their first two bytes. The test sends packets over loopback
 * and collects the ones its handlers get in blocking queues. The second test checks that a
 * UdpReceiver thread ends once the hub's socket is closed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ConnectionHubTest {
    private static void send(DatagramSocket client, ConnectionHub hub, int code, int second) throws Exception {
        // The header is two big-endian shorts, the code and then a second value, followed by one
        // payload byte, five bytes in all; code 0x0102 with second value 2 gives {1, 2, 0, 2, 7}.
        byte[] data = {(byte) (code >> 8), (byte) code, (byte) (second >> 8), (byte) second, 7};
        client.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), hub.getPort()));
    }

    @Test
    void datagramsAreDispatchedByHeaderCode() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getPort().
        ConnectionHub hub = new ConnectionHub(InetAddress.getLoopbackAddress(), 0);
        final BlockingQueue<DatagramPacket> requests = new LinkedBlockingQueue<DatagramPacket>();
        final BlockingQueue<DatagramPacket> responses = new LinkedBlockingQueue<DatagramPacket>();
        hub.setHandler(ProtocolCodes.code71, new Handler() {
            public void handle(DatagramPacket packet) {
                requests.add(packet);
            }
        });
        hub.setHandler(ProtocolCodes.code72, new Handler() {
            public void handle(DatagramPacket packet) {
                responses.add(packet);
            }
        });
        hub.setHandler(ProtocolCodes.code1181, new Handler() {
            public void handle(DatagramPacket packet) {
                throw new ArrayIndexOutOfBoundsException();
            }
        });
        hub.start();
        try (DatagramSocket client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // A handler that throws and a code the test registered no handler for go first, so the
            // two later packets arriving show that the hub keeps dispatching after both.
            send(client, hub, ProtocolCodes.code1181, 0);
            send(client, hub, 999, 0);
            send(client, hub, ProtocolCodes.code72, 2);
            send(client, hub, ProtocolCodes.code71, 1);

            // Each poll waits up to five seconds, because datagrams are handled on the hub's own
            // thread.
            DatagramPacket request = requests.poll(5, TimeUnit.SECONDS);
            DatagramPacket response = responses.poll(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertNotNull(response);
            assertEquals(1, DatagramHeader.readSecondShort(request));
            assertEquals(2, DatagramHeader.readSecondShort(response));
            // A length of 5 shows the packet handed over is trimmed to the bytes sent, and its
            // port is the client's source port.
            assertEquals(5, request.getLength());
            assertEquals(client.getLocalPort(), request.getPort());
        } finally {
            hub.close();
        }
    }

    @Test
    void receiverStopsOnceSocketIsClosed() throws Exception {
        ConnectionHub hub = new ConnectionHub(InetAddress.getLoopbackAddress(), 0);
        // A separate receiver on the same hub; closing the socket must end its blocking receive so
        // that the thread returns within the three-second join.
        UdpReceiver receiver = new UdpReceiver(hub);
        receiver.start();
        hub.close();
        receiver.join(3000);
        assertFalse(receiver.isAlive());
    }
}
