/*
 * Runs once for a socket the acceptor accepted. It takes the listener's target host, port, account
 * and byte rate and hands the socket to a new proxied connection routed through the relay server
 * held statically in RelayClient.
 */
package unnamed;

import java.net.Socket;

/** Carries one accepted client connection to the listener's target. */
class ClientHandler implements Runnable {
    final ConnectionAcceptor acceptor;
    final Socket socket;

    ClientHandler(final ConnectionAcceptor acceptor, final Socket socket) {
        this.acceptor = acceptor;
        this.socket = socket;
    }

    @Override
    public void run() {
        // The listener is read when the handler runs, not when the handler is built.
        final RelayListener listener = this.acceptor.listener;
        new ProxiedConnection(RelayClient.serverHost, RelayClient.serverPort, listener.host, listener.port,
                listener.account, listener.bytesPerSecond).connect(this.socket);
    }
}
