/*
 * Checks CsiSequence, which reads the body of a control sequence from a CharChannel once the
 * introducer has been consumed: an optional marker, numeric parameters split by ';', and a final
 * character. write(in) reports whether anything had to be pushed back into the channel.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class CsiSequenceTest {

    @Test
    void parsesParametersAndMarkers() throws Exception {
        CharChannel in = new CharChannel(new StringReader("?25;1hx"));
        CsiSequence seq = new CsiSequence(in);
        assertTrue(seq.isPrivateMarker());
        assertEquals(2, seq.getParamCount());
        assertEquals(25, seq.getParamOrDefault(0, 0));
        assertEquals(1, seq.getParamOrDefault(1, 0));
        assertEquals(7, seq.getParamOrDefault(2, 7));
        assertEquals('h', seq.getFinalChar());
        assertFalse(seq.write(in));
        assertEquals('x', in.read());
        // toString gives the parameters and final character with no marker or separators: 25, 1
        // and h give "251h".
        assertEquals("251h", seq.toString());

        in = new CharChannel(new StringReader(">c"));
        seq = new CsiSequence(in);
        assertTrue(seq.isGreaterThanMarker());
        assertEquals(0, seq.getParamCount());
    }

    @Test
    void controlCharactersInsideASequenceArePushedBackFirst() throws Exception {
        CharChannel in = new CharChannel(new StringReader("3\nAz"));
        CsiSequence seq = new CsiSequence(in);
        // The newline met inside the sequence is pushed back ahead of a rebuilt ESC [ 3 A, so six
        // reads give the newline, the four sequence characters and then z.
        assertTrue(seq.write(in));
        StringBuilder again = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            again.append(in.read());
        }
        assertEquals("\n\u001b[3Az", again.toString());
    }
}
