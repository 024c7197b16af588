package unnamed;

public class ByteReader {
    /** Reads the unsigned 16-bit big-endian field at the offset. */
    public static int read(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }
}
