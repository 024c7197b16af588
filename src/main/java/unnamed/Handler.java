package unnamed;

import java.net.DatagramPacket;

/** Takes the datagrams that ConnectionHub dispatches for one header code. */
public interface Handler {
    void handle(DatagramPacket packet);
}
