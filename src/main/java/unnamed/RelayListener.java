package unnamed;

import java.net.ServerSocket;

/** A local listener that forwards the connections it accepts to host:port, at bytesPerSecond (0: no limit). */
public class RelayListener {
    ServerSocket serverSocket;
    final String host;
    final int port;
    final Account account;
    final int bytesPerSecond;

    public RelayListener(ServerSocket serverSocket, String host, int port, Account account, int bytesPerSecond) {
        this.serverSocket = serverSocket;
        this.host = host;
        this.port = port;
        this.account = account;
        this.bytesPerSecond = bytesPerSecond;
        AppContext.executor.execute(new ConnectionAcceptor(this));
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }
}
