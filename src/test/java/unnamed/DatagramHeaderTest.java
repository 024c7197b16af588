/*
 * Checks that the header reader takes two big-endian shorts from offsets 0 and 2: bytes 00 50 give
 * 0x50 (80), and 10 1D give 0x101D (4125).
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramPacket;
import org.junit.jupiter.api.Test;

class DatagramHeaderTest {
    @Test
    void readsTheTwoHeaderFields() {
        byte[] data = {0x00, 0x50, (byte) 0x10, (byte) 0x1D, 9};
        DatagramPacket packet = new DatagramPacket(data, data.length);
        assertEquals(ProtocolCodes.code80, DatagramHeader.readFirstShort(packet));
        assertEquals(ProtocolCodes.code4125, DatagramHeader.readSecondShort(packet));
    }
}
