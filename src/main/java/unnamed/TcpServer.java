/*
 * Binds a ServerSocket with a backlog of 50. Calling start runs a daemon TcpAcceptor thread, which
 * gives each client a StreamWriter on its output stream; close stops accepting.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** TCP server: TcpAcceptor accepts each client and a StreamWriter writes to it. */
public class TcpServer {
    final ServerSocket serverSocket;

    public TcpServer(InetAddress address, int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, address);
    }

    public void start() {
        Thread acceptor = new TcpAcceptor(this);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void handleClient(Socket socket) throws IOException {
        new StreamWriter(this, socket.getOutputStream()).start();
    }

    /**
     * With port 0 the system picks a free port, and this reports the one actually bound.
     */
    public int getPort() {
        return this.serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        this.serverSocket.close();
    }
}
