package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * UDP endpoint: UdpReceiver queues each datagram in the inbox, PacketDispatcher takes it from there
 * and dispatches it to the handler registered for the code in its header.
 */
public class ConnectionHub {
    final BlockingQueue<DatagramPacket> inbox = new LinkedBlockingQueue<DatagramPacket>();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<Integer, Handler>();
    private final DatagramSocket socket;

    public ConnectionHub(InetAddress address, int port) throws SocketException {
        this.socket = new DatagramSocket(port, address);
    }

    static DatagramSocket getSocket(ConnectionHub hub) {
        return hub.socket;
    }

    /** Flow flag: false is the normal path of PacketDispatcher and StreamWriter. */
    static boolean isReleaseMode() {
        return false;
    }

    /** Flow flag: true is the normal path of ReadyWaiter (its wait ends once connected). */
    static boolean isDebugMode() {
        return true;
    }

    public void start() {
        Thread receiver = new UdpReceiver(this);
        receiver.setDaemon(true);
        receiver.start();
        Thread dispatcher = new PacketDispatcher(this);
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    public void setHandler(int code, Handler handler) {
        this.handlers.put(code, handler);
    }

    void dispatchPacket(DatagramPacket packet) {
        int code = DatagramHeader.readFirstShort(packet);
        Handler handler = this.handlers.get(code);
        if (handler == null) {
            Logger.log("UDP: no handler for code " + code + " from " + packet.getSocketAddress());
            return;
        }
        handler.handle(packet);
    }

    public int getPort() {
        return this.socket.getLocalPort();
    }

    public void close() {
        this.socket.close();
    }
}
