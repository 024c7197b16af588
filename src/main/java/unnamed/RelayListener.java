package unnamed;

import java.net.ServerSocket;

/** A local listener that forwards the connections it accepts through the relay. */
public class RelayListener {
    ServerSocket serverSocket;

    public RelayListener(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }
}
