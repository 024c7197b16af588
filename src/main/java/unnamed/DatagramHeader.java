/*
 * Reads values at byte offsets 0 and 2 of the packet's whole backing buffer through ByteReader,
 * ignoring the packet's own offset.
 */
package unnamed;

import java.net.DatagramPacket;

public class DatagramHeader {
    public static int readFirstShort(DatagramPacket packet) {
        return ByteReader.read(packet.getData(), 0);
    }

    public static int readSecondShort(DatagramPacket packet) {
        return ByteReader.read(packet.getData(), 2);
    }
}
