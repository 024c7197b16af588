/*
 * Builds a complete ICMP echo request frame for pcap4j to send, nesting echo, ICMP, IPv4 and
 * Ethernet builders so the checksums and lengths are filled in at build time. While bytes 2 and 3
 * of frameHeader are both zero, the IPv4 packet rides directly in an Ethernet frame; otherwise the
 * built IP bytes are wrapped in a copy of frameHeader and sent as a PPPoE session frame.
 */
package unnamed;

import java.net.Inet4Address;

import org.pcap4j.packet.EthernetPacket;
import org.pcap4j.packet.IcmpV4CommonPacket;
import org.pcap4j.packet.IcmpV4EchoPacket;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.IpV4Rfc791Tos;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.UnknownPacket;
import org.pcap4j.packet.namednumber.EtherType;
import org.pcap4j.packet.namednumber.IcmpV4Code;
import org.pcap4j.packet.namednumber.IcmpV4Type;
import org.pcap4j.packet.namednumber.IpNumber;
import org.pcap4j.packet.namednumber.IpVersion;
import org.pcap4j.util.MacAddress;

/** Builds the Ethernet frame of an ICMP echo request, inside a PPPoE session frame once a session id is known. */
public class PingPacketBuilder {
    /** PPPoE session header (version/type, code, session id, length) and the PPP protocol number of IPv4. */
    public static byte[] frameHeader = new byte[] {0x11, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x21};

    /**
     * Shared 32-byte echo body; it is never written, so every request carries the same zero bytes.
     */
    private static final byte[] payload = new byte[32];

    public static Packet buildEchoRequest(MacAddress dstMac, MacAddress srcMac, Inet4Address src, Inet4Address dst,
            int sequence) {
        // The sequence is cast to short, so only its low 16 bits are kept; it also becomes the
        // IPv4 identification below.
        IcmpV4EchoPacket.Builder echo = new IcmpV4EchoPacket.Builder()
                .identifier((short) 1)
                .sequenceNumber((short) sequence)
                .payloadBuilder(new UnknownPacket.Builder().rawData(payload));
        IcmpV4CommonPacket.Builder icmp = new IcmpV4CommonPacket.Builder()
                .type(IcmpV4Type.ECHO)
                .code(IcmpV4Code.NO_CODE)
                .payloadBuilder(echo)
                .correctChecksumAtBuild(true);
        IpV4Packet.Builder ip = new IpV4Packet.Builder()
                .version(IpVersion.IPV4)
                .tos(IpV4Rfc791Tos.newInstance((byte) 0))
                .identification((short) sequence)
                .ttl((byte) 64)
                .protocol(IpNumber.ICMPV4)
                .srcAddr(src)
                .dstAddr(dst)
                .payloadBuilder(icmp)
                .correctChecksumAtBuild(true)
                .correctLengthAtBuild(true);
        EthernetPacket.Builder eth = new EthernetPacket.Builder()
                .dstAddr(dstMac)
                .srcAddr(srcMac)
                .paddingAtBuild(true);
        // Both session id bytes zero means no session, so the frame carries IPv4 directly.
        if (frameHeader[2] == 0 && frameHeader[3] == 0) {
            eth.type(EtherType.IPV4).payloadBuilder(ip);
        } else {
            // The IP packet must be built to raw bytes first, because the PPPoE length field
            // depends on its size.
            byte[] ipData = ip.build().getRawData();
            byte[] data = new byte[frameHeader.length + ipData.length];
            System.arraycopy(frameHeader, 0, data, 0, frameHeader.length);
            // The PPPoE length covers the IP bytes plus the 2-byte PPP protocol number,
            // big-endian: a 60-byte IP packet gives 0 and 62.
            data[4] = (byte) ((ipData.length + 2) >> 8);
            data[5] = (byte) (ipData.length + 2);
            System.arraycopy(ipData, 0, data, frameHeader.length, ipData.length);
            eth.type(EtherType.PPPOE_SESSION_STAGE).payloadBuilder(new UnknownPacket.Builder().rawData(data));
        }
        return eth.build();
    }
}
