/*
 * Tests two transfer paths. The first pipes FileTransferClient into a receiver written in the test
 * that speaks a CRC block protocol with TransferSession's control bytes, then checks the data, its
 * padding and that the sent file is gone. The second logs in to a local TestSshServer, runs a
 * command over an exec channel and checks that StreamPrinter logs its output one line per log
 * entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTransferTest {
    @TempDir
    Path dir;

    /** A receiver that asks with 'C', refuses the first block once, and acknowledges the rest. */
    static byte[] receive(DataInputStream in, java.io.OutputStream out) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // 'C' asks the sender to start and to use the CRC check.
        out.write('C');
        out.flush();
        boolean refused = false;
        while (true) {
            int head = in.read();
            if (head == TransferSession.EOT) {
                out.write(TransferSession.ACK);
                out.flush();
                return data.toByteArray();
            }
            // After the header byte come two block-number bytes, 128 data bytes and a two-byte
            // CRC, high byte first.
            byte[] frame = new byte[128 + 4];
            in.readFully(frame);
            byte[] block = Arrays.copyOfRange(frame, 2, frame.length - 2);
            int crc = ((frame[frame.length - 2] & 0xff) << 8) | (frame[frame.length - 1] & 0xff);
            // The first frame is refused whatever its CRC, so the sender must resend it; after
            // that only a CRC mismatch is refused.
            if (!refused || crc != TransferSession.crc(block)) {
                refused = true;
                out.write(TransferSession.NAK);
            } else {
                data.write(block);
                out.write(TransferSession.ACK);
            }
            out.flush();
        }
    }

    @Test
    void sendsFileBlockByBlockToReceiver() throws Exception {
        byte[] content = new byte[1500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        Path file = this.dir.resolve("f.bin");
        Files.write(file, content);
        PipedInputStream senderIn = new PipedInputStream();
        PipedOutputStream receiverOut = new PipedOutputStream(senderIn);
        PipedInputStream receiverIn = new PipedInputStream(8192);
        PipedOutputStream senderOut = new PipedOutputStream(receiverIn);
        Thread sender = new Thread(() -> {
            try {
                // The true argument goes with the deletion of the file that is checked at the end.
                new FileTransferClient(senderIn, senderOut).sendFile(file, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        sender.start();
        byte[] got = receive(new DataInputStream(receiverIn), receiverOut);
        sender.join(5000);
        // 1500 bytes need 12 blocks of 128, so 1536 bytes arrive; the rest of the last block is
        // padding, checked by its final byte 0x1A.
        assertEquals(1536, got.length);
        assertArrayEquals(content, Arrays.copyOf(got, content.length));
        assertEquals(0x1A, got[got.length - 1]);
        assertFalse(Files.exists(file));
    }

    @Test
    void logsRemoteCommandOutputLineByLine() throws Exception {
        try (TestSshServer server = new TestSshServer(Files.createTempDirectory("sshd"))) {
            SshSession session = new SessionFactory().connect(new SshSession(), "127.0.0.1", server.getPort(),
                    TestSshServer.USER, TestSshServer.PASSWORD, server.account(), 5000);
            ExecChannel exec = (ExecChannel) session.openChannel("exec");
            exec.setRemotePath("printf 'one\\ntwo\\n'");
            exec.getInputStream();
            exec.connect();
            // Counting the log lines first lets only the lines added by this run be compared.
            int before = Logger.getLines().size();
            // run() is called directly on this thread, so its log lines are in place once it
            // returns.
            new StreamPrinter(new FileBrowserPanel(), exec).run();
            java.util.List<String> lines = Logger.getLines().subList(before, Logger.getLines().size());
            session.disconnect();
            assertEquals(2, lines.size(), lines.toString());
            assertEquals(true, lines.get(0).endsWith("one") && lines.get(1).endsWith("two"), lines.toString());
        }
    }
}
