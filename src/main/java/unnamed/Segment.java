/*
 * Collects appended characters and tracks the columns they cover. end starts equal to start and
 * grows by 2 for each wide character and by 1 for any other. setEnd can overwrite it directly.
 */
package unnamed;

/** A run of neighbouring characters in one row of a LineBuffer. */
public class Segment {
    private final int start;
    private int end;
    private TextLine line;
    private final StringBuilder text = new StringBuilder();

    public Segment(int start) {
        this.start = start;
        this.end = start;
    }

    public void setLine(TextLine line) {
        this.line = line;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * For example, start 5, then appending 'a' and then a wide character, gives two characters of
     * text and end 8.
     */
    public void append(char c, boolean wide) {
        this.text.append(c);
        this.end += wide ? 2 : 1;
    }

    public int getStart() {
        return this.start;
    }

    public String getText() {
        return this.text.toString();
    }
}
