/*
 * Finds the route a probe takes by watching one interface's frames. Each frame is checked until
 * one carries an IPv4 packet from the pinger's local address to its target host. That frame's
 * interface name and description, its source and destination MAC addresses and whether it was
 * PPPoE are then written into the pinger's fields. dstMac being set is the shared signal that ends
 * the search.
 */
package unnamed;

import org.pcap4j.core.PacketListener;
import org.pcap4j.core.PcapNetworkInterface;
import org.pcap4j.packet.EthernetPacket;
import org.pcap4j.packet.IllegalRawDataException;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.namednumber.EtherType;

/**
 * Watches one interface for a frame from the local address to the probe host and, on the first,
 * tells the pinger that interface, its source and next-hop MAC addresses and whether it is PPPoE.
 */
public class ProbeListener implements PacketListener {
    private final PcapPinger pinger;
    private final PcapNetworkInterface networkInterface;

    public ProbeListener(PcapPinger pinger, PcapNetworkInterface networkInterface) {
        this.pinger = pinger;
        this.networkInterface = networkInterface;
    }

    @Override
    public void gotPacket(Packet packet) {
        // Once dstMac is set a route has been found and later frames are ignored; non-Ethernet
        // frames carry no MAC addresses to record.
        if (this.pinger.dstMac != null || !(packet instanceof EthernetPacket)) {
            return;
        }
        EthernetPacket eth = (EthernetPacket) packet;
        boolean pppoe = EtherType.PPPOE_SESSION_STAGE.equals(eth.getHeader().getType());
        IpV4Packet ipv4Packet = null;
        try {
            // A PPPoE session frame wraps the IPv4 packet, so the pinger's extractIpv4Packet
            // unwraps it; a plain frame holds it as the direct payload.
            if (pppoe) {
                ipv4Packet = this.pinger.extractIpv4Packet(eth);
            } else if (eth.getPayload() instanceof IpV4Packet) {
                ipv4Packet = (IpV4Packet) eth.getPayload();
            }
        } catch (IllegalRawDataException e) {
            Logger.logObject(e);
        }
        if (ipv4Packet == null) {
            return;
        }
        IpV4Packet.IpV4Header header = ipv4Packet.getHeader();
        // Only traffic from this host's address to the probe target counts, with the target
        // compared by its text form.
        if (!header.getSrcAddr().equals(this.pinger.localAddress)
                || !header.getDstAddr().getHostAddress().equals(this.pinger.targetHost)) {
            return;
        }
        String description = this.networkInterface.getDescription();
        this.pinger.interfaceName = this.networkInterface.getName();
        // A missing description is stored as "" so readers never see null.
        this.pinger.interfaceDescription = description == null ? "" : description;
        this.pinger.rawIpMode = pppoe;
        this.pinger.srcMac = eth.getHeader().getSrcAddr();
        // dstMac is written last, because its being non-null is what ends the search at the top of
        // gotPacket.
        this.pinger.dstMac = eth.getHeader().getDstAddr();
    }
}
