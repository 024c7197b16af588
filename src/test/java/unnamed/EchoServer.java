/*
 * A loopback echo server. From construction on it accepts clients on its own daemon thread and
 * copies each client's input back to it on a per-client thread until that client closes its
 * output. Closing the server socket makes accept throw, which ends the loop.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A test server on the loopback that sends back every byte a client sends it. */
class EchoServer implements Closeable, Runnable {
    /**
     * Port 0 picks a free port, read through getPort(); 50 is the connection backlog.
     */
    final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

    EchoServer() throws IOException {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    int getPort() {
        return this.serverSocket.getLocalPort();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket client = this.serverSocket.accept();
                new Thread(() -> {
                    // try-with-resources closes the client socket when the copy ends or fails.
                    try (client) {
                        client.getInputStream().transferTo(client.getOutputStream());
                    } catch (IOException e) {
                    }
                }).start();
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void close() throws IOException {
        this.serverSocket.close();
    }
}
