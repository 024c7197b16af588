// Stand-in for the remote-desktop client that Launcher starts (a host program). It takes Launcher.launch's
// values as twelve arguments in that order:
//   title flag password user address domain x y width height drives options
// (drives: paths joined with the path separator, may be empty). It prints what it was given (the password
// only by its length), connects to address (host:port), sends one line "<title> <user>", prints what the
// server sends back until it closes or 3 seconds pass, and exits with 0; with 1 if the address is not
// host:port or it could not connect.
// Run: java stubs/DesktopClient.java TITLE true PASSWORD USER HOST:PORT DOMAIN X Y WIDTH HEIGHT DRIVES OPTIONS
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class DesktopClient {
    public static void main(String[] args) {
        if (args.length != 12) {
            System.out.println("desktop client: expected 12 arguments, got " + args.length);
            System.exit(2);
        }
        String address = args[4];
        System.out.println("desktop client: title=" + args[0] + " flag=" + args[1] + " password=("
                + args[2].length() + " characters) user=" + args[3] + " address=" + address + " domain=" + args[5]
                + " window=" + args[8] + "x" + args[9] + " at " + args[6] + "," + args[7] + " drives=" + args[10]
                + " options=" + args[11]);
        int colon = address.lastIndexOf(':');
        if (colon <= 0 || !address.substring(colon + 1).matches("[0-9]+")) {
            System.out.println("desktop client: address is not host:port: " + address);
            System.exit(1);
        }
        String host = address.substring(0, colon);
        int port = Integer.parseInt(address.substring(colon + 1));
        try (Socket socket = new Socket(host, port)) {
            System.out.println("desktop client: connected to " + host + ":" + port);
            socket.getOutputStream().write((args[0] + " " + args[3] + "\n").getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
            System.out.println("desktop client: sent \"" + args[0] + " " + args[3] + "\"");
            socket.setSoTimeout(3000);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            try {
                while ((n = in.read(buffer)) > 0) {
                    System.out.println("desktop client: received \"" + new String(buffer, 0, n, StandardCharsets.UTF_8) + "\"");
                }
            } catch (SocketTimeoutException e) {
            }
            System.out.println("desktop client: closed");
        } catch (IOException e) {
            System.out.println("desktop client: could not connect to " + address + ": " + e);
            System.exit(1);
        }
    }
}
