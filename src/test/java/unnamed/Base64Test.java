/*
 * Checks Base64 against the three padding cases ("Man", "Ma" and "M" give no, one and two '='
 * signs), a round trip of every byte value from 0 to 255, and a UTF-8 round trip of a non-ASCII
 * string. The second test pins what happens when the class's default charset name is blank.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UnsupportedEncodingException;
import org.junit.jupiter.api.Test;

class Base64Test {
    @Test
    void encodesAndDecodesWithANamedCharset() throws Exception {
        assertEquals("TWFu", Base64.encodeToString("Man".getBytes("UTF-8"), "UTF-8"));
        assertEquals("TWE=", Base64.encodeToString("Ma".getBytes("UTF-8"), "UTF-8"));
        assertEquals("TQ==", Base64.encodeToString("M".getBytes("UTF-8"), "UTF-8"));
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        assertArrayEquals(all, Base64.decodeBytes(Base64.encodeBytes(all)));
        assertEquals("héllo?", Base64.decodeToString(Base64.encodeString("héllo?", "UTF-8"), "UTF-8"));
    }

    @Test
    void emptyTableGivesBlankNamesAndMessages() {
        assertEquals("", Base64.charset);
        assertThrows(UnsupportedEncodingException.class, () -> Base64.encodeToString(new byte[] {1}));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> Base64.decodeString("QUJDR", "US-ASCII"));
        assertEquals("", e.getMessage());
    }
}
