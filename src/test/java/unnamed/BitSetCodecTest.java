/*
 * Checks BitSetCodec both ways: the last byte supplies indices 0 to 7, least significant bit
 * first, so {0x81, 0x01} gives 0 from 0x01 and 8 and 15 from 0x81. A later call on the same codec
 * must not keep bits from an earlier one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.BitSet;
import org.junit.jupiter.api.Test;

class BitSetCodecTest {
    @Test
    void convertsBothWaysWithoutKeepingEarlierBits() {
        BitSetCodec codec = new BitSetCodec();
        BitSet first = codec.toBitSet(new byte[] {(byte) 0x81, 0x01});
        assertEquals("{0, 8, 15}", first.toString());
        assertArrayEquals(new byte[] {(byte) 0x81, 0x01}, codec.toBytes(first));
        assertEquals("{1}", codec.toBitSet(new byte[] {0x02}).toString());
    }
}
