/*
 * Wraps a Reader as a character source with push-back. read() first drains characters put back
 * with write(), then serves from a 4096-char buffer that is refilled from the reader only once it
 * is used up. ready() reports whether a character is available without touching the reader.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * The terminal's incoming characters: read one at a time, with characters written back read again first.
 */
public class CharChannel {
    private final Reader reader;
    private final char[] buffer = new char[4096];
    private int pos;
    private int length;
    private final StringBuilder pushedBack = new StringBuilder();

    public CharChannel(Reader reader) {
        this.reader = reader;
    }

    public char read() throws IOException {
        if (this.pushedBack.length() > 0) {
            char c = this.pushedBack.charAt(0);
            this.pushedBack.deleteCharAt(0);
            return c;
        }
        // A loop rather than an if, because a read that returns zero characters leaves pos equal
        // to length and the reader must be asked again.
        while (this.pos >= this.length) {
            this.length = this.reader.read(this.buffer);
            this.pos = 0;
            if (this.length < 0) {
                this.length = 0;
                throw new EOFException();
            }
        }
        return this.buffer[this.pos++];
    }

    public void write(char[] buf, int len) {
        // Inserting at the front means the latest write is read first, in its own order: writing
        // "ab" then "cd" reads c, d, a, b.
        this.pushedBack.insert(0, buf, 0, len);
    }

    public boolean ready() {
        return this.pushedBack.length() > 0 || this.pos < this.length;
    }
}
