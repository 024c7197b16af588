package unnamed;

import org.pcap4j.core.PacketListener;
import org.pcap4j.packet.Packet;

/** Queues each frame captured on the ping interface for CaptureStarter. */
public class CaptureListener implements PacketListener {
    private final PcapPinger pinger;

    public CaptureListener(PcapPinger pinger) {
        this.pinger = pinger;
    }

    @Override
    public void gotPacket(Packet packet) {
        this.pinger.packetQueue.add(packet);
    }
}
