package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Opens a TCP connection to the probe host so that its frames show which interface and MACs reach it. */
public class HostProbeThread extends Thread {
    private final PcapPinger pinger;

    public HostProbeThread(PcapPinger pinger) {
        this.pinger = pinger;
    }

    @Override
    public void run() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.pinger.targetHost, 80), 2000);
        } catch (IOException e) {
            // a refused or failed connection has still sent its frames
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                Logger.logObject(e);
            }
        }
    }
}
