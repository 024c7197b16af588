/*
 * Moves one file to a receiver over a raw stream pair. sendAndWait waits for the receiver's start
 * byte and then calls send. send cuts the data into framed blocks and hands each one to sendFrame,
 * which resends until the receiver acknowledges.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** Sends a file over a stream pair in numbered blocks with a CRC, each acknowledged by the receiver (XMODEM-CRC). */
public class TransferSession {
    static final int SOH = 0x01, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, START = 'C';
    static final int RETRIES = 10;

    final InputStream in;
    final OutputStream out;

    public TransferSession(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /** Waits for the receiver to ask for the file, then sends it. */
    public void sendAndWait(Path path, boolean deleteAfterUpload) throws IOException, InterruptedException {
        int c;
        // Bytes other than 'C' are read and dropped; end of stream or a cancel byte ends the wait
        // with an IOException.
        do {
            c = this.in.read();
            if (c < 0 || c == CAN) {
                throw new IOException("receiver gone");
            }
        } while (c != START);
        send(path, deleteAfterUpload);
    }

    /** Sends the file in 128-byte blocks; once the receiver has it all, deletes it when deleteAfterUpload is set. */
    public void send(Path path, boolean deleteAfterUpload) throws IOException {
        byte[] data = Files.readAllBytes(path);
        int size = 128;
        int number = 1;
        // A 300-byte file is sent as three blocks, at offsets 0, 128 and 256. An empty file sends
        // no blocks, only EOT.
        for (int offset = 0; offset < data.length; offset += size, number++) {
            byte[] block = Arrays.copyOfRange(data, offset, offset + size);
            // The last block of that example holds 44 data bytes; positions 44 to 127 are filled
            // with 0x1A.
            if (offset + size > data.length) {
                Arrays.fill(block, data.length - offset, size, (byte) 0x1A);
            }
            int crc = crc(block);
            byte[] frame = new byte[size + 5];
            frame[0] = (byte) SOH;
            // The block number is cut to one byte, so block 256 goes out as 0. The next byte is
            // its one's complement.
            frame[1] = (byte) number;
            frame[2] = (byte) ~number;
            System.arraycopy(block, 0, frame, 3, size);
            frame[size + 3] = (byte) (crc >> 8);
            frame[size + 4] = (byte) crc;
            sendFrame(frame);
        }
        // The file is deleted only after EOT is acknowledged; any earlier failure throws first and
        // leaves it in place.
        sendFrame(new byte[] { EOT });
        if (deleteAfterUpload) {
            Files.delete(path);
        }
    }

    void sendFrame(byte[] frame) throws IOException {
        // Any other reply, such as NAK, sends the same frame again, at most ten times in all.
        for (int i = 0; i < RETRIES; i++) {
            this.out.write(frame);
            this.out.flush();
            int reply = this.in.read();
            if (reply == ACK) {
                return;
            }
            if (reply < 0 || reply == CAN) {
                break;
            }
        }
        throw new IOException("block not acknowledged");
    }

    /**
     * CRC-16 with polynomial 0x1021, starting at zero, as XMODEM-CRC uses. Bits shifted above bit
     * 15 are cleared by the final mask.
     */
    static int crc(byte[] block) {
        int crc = 0;
        for (byte b : block) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }
}
