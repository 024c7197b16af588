// Stand-in for the relay server that unnamed.RelayClient.requestFromRelay talks to (outside code whose
// protocol is unknown; this one is ours). A client sends one line "host port bytesPerSecond"; the stand-in
// connects to host:port, answers "OK" (or "ERROR reason" and closes), then forwards bytes both ways, each
// way at most bytesPerSecond (0: no limit). It listens on this machine's loopback.
// Run: java stubs/RelayServer.java [port]      (port 0 or none: a free one; it prints the port)
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class RelayServer implements Runnable {
    private final ServerSocket serverSocket;

    public RelayServer(int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        RelayServer server = new RelayServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("relay stand-in listening on port " + server.getPort());
        server.run();
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }

    public RelayServer start() {
        Thread thread = new Thread(this, "relay stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void close() throws IOException {
        this.serverSocket.close();
    }

    @Override
    public void run() {
        while (!this.serverSocket.isClosed()) {
            try {
                Socket client = this.serverSocket.accept();
                new Thread(() -> handle(client)).start();
            } catch (IOException e) {
                if (!this.serverSocket.isClosed()) e.printStackTrace();
            }
        }
    }

    private static void handle(Socket client) {
        try {
            String[] request = readLine(client.getInputStream()).trim().split(" ");
            Socket target;
            try {
                target = new Socket(request[0], Integer.parseInt(request[1]));
            } catch (Exception e) {
                client.getOutputStream().write(("ERROR " + e + "\n").getBytes(StandardCharsets.UTF_8));
                client.close();
                return;
            }
            client.getOutputStream().write("OK\n".getBytes(StandardCharsets.UTF_8));
            System.out.println("relay: " + client.getRemoteSocketAddress() + " -> " + request[0] + ":" + request[1]);
            forward(client, target, request.length > 2 ? Integer.parseInt(request[2]) : 0);
        } catch (Exception e) {
            close(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') line.write(b);
        return line.toString(StandardCharsets.UTF_8);
    }

    /** Copies bytes both ways between a and b on two threads; both close once both ways have ended. */
    public static void forward(Socket a, Socket b, int bytesPerSecond) {
        AtomicInteger open = new AtomicInteger(2);
        new Thread(() -> copy(a, b, bytesPerSecond, open)).start();
        new Thread(() -> copy(b, a, bytesPerSecond, open)).start();
    }

    private static void copy(Socket from, Socket to, int bytesPerSecond, AtomicInteger open) {
        byte[] buffer = new byte[8192];
        long start = System.nanoTime();
        long total = 0;
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
                if (bytesPerSecond > 0) {
                    long wait = (start + total * 1000000000L / bytesPerSecond - System.nanoTime()) / 1000000;
                    if (wait > 0) Thread.sleep(wait);
                }
            }
            to.shutdownOutput();
        } catch (Exception e) {
            close(from);
            close(to);
        } finally {
            if (open.decrementAndGet() == 0) {
                close(from);
                close(to);
            }
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
