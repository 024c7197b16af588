package unnamed;

/** Maps a character through the sets invoked into GL (0x20..0x7F) and GR (0xA0..0xFF). */
public class CharCodec {

    public static char transform(char c, GraphicSet gl, GraphicSet gr) {
        if (c >= 0x20 && c < 0x80) {
            return (char) gl.lookupOrDefault(c, c - 0x20);
        }
        if (c >= 0xA0 && c <= 0xFF) {
            return (char) gr.lookupOrDefault(c, c - 0xA0);
        }
        return c;
    }
}
