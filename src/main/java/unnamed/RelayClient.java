package unnamed;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Starts local listeners that reach a host through the relay. */
public class RelayClient {
    public static RelayListener startListener(String bindAddress, int bindPort, String host, int port, Account account, int options) throws Exception {
        ServerSocket serverSocket = new ServerSocket(bindPort, 50, InetAddress.getByName(bindAddress));
        Logger.log("relay listener on " + serverSocket.getLocalPort() + " for " + host + " " + port);
        return new RelayListener(serverSocket);
    }
}
