/*
 * The constructor binds an ephemeral loopback port and starts a daemon accept loop that hands each
 * client to its own thread. That thread parses the CONNECT request line and headers, compares
 * Proxy-Authorization with the precomputed Basic value, then connects to the target and relays
 * bytes both ways through RelayServer.forward. Closing the server socket makes accept throw, which
 * ends the loop.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stubs.RelayServer;

/** A small HTTP CONNECT proxy on the loopback for tests; given "user:password" it asks for Basic authentication. */
class HttpConnectProxy implements Closeable, Runnable {
    /**
     * Port 0 lets the system choose a free port, read back through getPort; backlog 50.
     */
    final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    final String expected;

    HttpConnectProxy(String credentials) throws IOException {
        // The exact header value to expect: "Basic " plus the Base64 of the UTF-8 credentials;
        // null turns the check off.
        this.expected = credentials == null ? null
                : "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        // Daemon so the accept loop, which never returns on its own, does not keep the JVM alive
        // after the tests.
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
                // A thread per connection keeps a long-running relay from stalling later accepts.
                new Thread(() -> handle(client)).start();
            }
        } catch (IOException e) {
        }
    }

    private void handle(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            // From "CONNECT host:port HTTP/1.1" the second space-separated token is split on ':'
            // into host and port.
            String[] target = readLine(in).split(" ")[1].split(":");
            String auth = null;
            // Reads header lines until the blank line ending the request, or end of stream, which
            // readLine also returns as ""; matching is case-insensitive, the 20-character
            // "proxy-authorization:" prefix is cut off, and the last such header wins.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("proxy-authorization:")) auth = line.substring(20).trim();
            }
            // A missing or mismatched header gets a 407 challenge and the connection closes
            // without contacting the target.
            if (this.expected != null && !this.expected.equals(auth)) {
                out.write(("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"test\"\r\n"
                        + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket remote = new Socket(target[0], Integer.parseInt(target[1]));
            // The 200 reply goes out only after the target connects; a failed connect ends in the
            // catch with no reply at all.
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            RelayServer.forward(client, remote, 0);
        } catch (IOException e) {
        }
    }

    /**
     * Reads bytes up to LF or end of stream and drops every CR, so CRLF and bare LF both end a
     * line.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    @Override
    public void close() throws IOException {
        this.serverSocket.close();
    }
}
