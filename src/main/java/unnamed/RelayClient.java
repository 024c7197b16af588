package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Client of the relay server. A request is one line "host port bytesPerSecond"; the server answers
 * "OK" and then carries bytes both ways between the caller and host:port, or answers with an error
 * line and closes.
 */
public class RelayClient {
    public static RelayListener startListener(String bindAddress, int bindPort, String host, int port, Account account, int options) throws Exception {
        ServerSocket serverSocket = new ServerSocket(bindPort, 50, InetAddress.getByName(bindAddress));
        Logger.log("relay listener on " + serverSocket.getLocalPort() + " for " + host + " " + port);
        return new RelayListener(serverSocket, host, port, account, options);
    }

    /** The relay server's address, from the settings relay.host and relay.port (or the system properties of those names); unset (null) when neither names it. */
    static String serverHost = AppContext.getInstance().getResources().getValue("relay.host", System.getProperty("relay.host"));
    static int serverPort = AppContext.getInstance().getResources().getValue("relay.port", Integer.getInteger("relay.port", 0));

    /** Opens a connection to host:port through the relay server at bytesPerSecond (0: no limit); callers pass a null listener. */
    public static RelaySession requestFromRelay(final String host, final int port, final int bytesPerSecond,
            final Object listener) throws IOException {
        if (serverHost == null) {
            throw new IOException("no relay server set");
        }
        final Socket socket = new Socket(serverHost, serverPort);
        try {
            final OutputStream out = socket.getOutputStream();
            out.write((host + " " + port + " " + bytesPerSecond + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            final String reply = readLine(socket.getInputStream());
            if (!"OK".equals(reply)) {
                throw new IOException("relay server refused " + host + ":" + port + ": " + reply);
            }
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return new RelaySession(socket);
    }

    private static String readLine(final InputStream in) throws IOException {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            line.write(b);
        }
        return b < 0 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }
}
