/*
 * Checks that ThrottledPipeCopier copies a stream into a pipe without loss and not faster than the
 * given rate.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

class ThrottledPipeCopierTest {
    @Test
    void copiesEverythingAtTheSetRate() throws Exception {
        byte[] data = new byte[70000];
        // A non-zero last byte makes any copy that drops the tail differ from the input.
        data[69999] = 7;
        PipedOutputStream output = new PipedOutputStream();
        PipedInputStream input = new PipedInputStream(output, 100000);
        long start = System.currentTimeMillis();
        Thread copier = new Thread(new ThrottledPipeCopier(new ByteArrayInputStream(data), 200000, output));
        copier.start();
        assertArrayEquals(data, IOUtils.toByteArray(input));
        copier.join();
        // 70000 bytes at 200000 per second take about 350 ms; the 300 ms bound leaves slack for
        // timing.
        assertTrue(System.currentTimeMillis() - start >= 300);
    }
}
