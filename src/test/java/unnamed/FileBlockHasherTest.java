/*
 * Checks that blockDigests returns one slot per bufferSize block and counts a partial last block:
 * bufferSize + 10 bytes gives two 16-byte digests, and an empty file still gives one slot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileBlockHasherTest {
    @TempDir
    Path dir;

    @Test
    void oneDigestSlotPerBlock() throws Exception {
        File file = dir.resolve("data.bin").toFile();
        Files.write(file.toPath(), new byte[FileBlockHasher.bufferSize + 10]);
        byte[][] digests = new FileBlockHasher(file.getPath()).blockDigests();
        assertEquals(2, digests.length);
        assertEquals(16, digests[1].length);

        File empty = dir.resolve("empty.bin").toFile();
        Files.write(empty.toPath(), new byte[0]);
        assertEquals(1, new FileBlockHasher(empty.getPath()).blockDigests().length);
    }
}
