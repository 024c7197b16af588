/*
 * Emulates a terminal on a character grid. A daemon thread started by connect reads host
 * characters through a CharChannel and decodes control codes and escape sequences into cursor
 * moves, erasures, scrolling and attribute changes on the chars and attrs arrays. It repaints only
 * once no more input is ready. paintComponent draws every cell from those arrays and rebuilds the
 * LineBuffer, which selectedText later reads. Typed keys go to the output stream as UTF-8, and
 * mouse presses and drags set a cell selection. The reader thread and the Swing thread share the
 * grid, so the methods that change or read it synchronize on the view.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.jcraft.jsch.ChannelShell;

/**
 * The terminal view: reads the host's characters, keeps them on a character grid, draws the grid
 * and sends typed keys to the host. A mouse drag selects text.
 */
public class CanvasView extends GraphView implements TerminalOutput, Runnable, KeyListener, MouseListener,
        MouseMotionListener, FocusListener {

    /**
     * Indexes 0–7 are the normal colours and 8–15 the bright ones. An attribute colour indexes
     * this array, except 16, which means the component's own foreground or background.
     */
    private static final Color[] PALETTE = {
            new Color(0, 0, 0), new Color(205, 0, 0), new Color(0, 205, 0), new Color(205, 205, 0),
            new Color(0, 0, 238), new Color(205, 0, 205), new Color(0, 205, 205), new Color(229, 229, 229),
            new Color(127, 127, 127), new Color(255, 0, 0), new Color(0, 255, 0), new Color(255, 255, 0),
            new Color(92, 92, 255), new Color(255, 0, 255), new Color(0, 255, 255), new Color(255, 255, 255) };
    /**
     * An attribute packs the foreground colour in bits 0–4, the background in bits 5–9, reverse at
     * bit 10 and bold at bit 11; DEFAULT_ATTR is both colours set to 16, that is 16 | 512 = 528.
     */
    private static final int DEFAULT_COLOR = 16;
    private static final int DEFAULT_ATTR = DEFAULT_COLOR | DEFAULT_COLOR << 5;
    private static final int REVERSE = 1 << 10;
    private static final int BOLD = 1 << 11;

    /**
     * Shared by all views: the one last connected, clicked or focused, which getSelectedText reads
     * from.
     */
    private static CanvasView lastUsed;

    /** Columns and rows of the grid. */
    Dimension size = new Dimension();
    /** The area the grid takes, in pixels. */
    Rectangle bounds = new Rectangle();
    /**
     * Rebuilt on every paint; selectedText reads the selected text from it.
     */
    final LineBuffer lines = new LineBuffer(this);
    /**
     * Registered as a second key listener, so it sees every key this view sees.
     */
    final KeyInputReader lineReader = new KeyInputReader(this);
    /**
     * Cell width comes from the 'M' glyph, which assumes a monospaced font; both sizes are at
     * least 1 because setBounds divides by them.
     */
    final int cellWidth;
    final int cellHeight;
    private final int ascent;
    Thread thread;

    /**
     * One array per row, indexed [row][column]; scroll moves whole row arrays between rows by
     * reference.
     */
    private char[][] chars;
    private int[][] attrs;
    /**
     * The main screen's rows while the alternate screen is shown, null otherwise.
     */
    private char[][] savedChars;
    private int[][] savedAttrs;
    private int cursorX;
    private int cursorY;
    private int savedX;
    private int savedY;
    private int savedAttr = DEFAULT_ATTR;
    /**
     * Set when a character lands in the last column: the cursor stays there, and the next
     * printable character first moves to the start of the next line, so writing exactly one line's
     * width does not leave an empty line.
     */
    private boolean wrapNext;
    /**
     * top and bottom bound the scroll region, both inclusive, in 0-based rows.
     */
    private int top;
    private int bottom;
    private int attr = DEFAULT_ATTR;
    private final GraphicSetState bank = new GraphicSetState();
    private CharChannel channel;
    private OutputStream out;
    /**
     * When set, every resize also reports the new size to the remote pty.
     */
    ChannelShell shell;
    /**
     * Selection ends are cells whose column may equal the grid width, one past the last column, as
     * cellAt allows.
     */
    private Point selectionStart;
    private Point selectionEnd;

    public CanvasView() {
        this.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        FontMetrics metrics = this.getFontMetrics(this.getFont());
        // The max(1, ...) guards keep the divisions in setBounds and cellAt from ever dividing by
        // zero.
        this.cellWidth = Math.max(1, metrics.charWidth('M'));
        this.cellHeight = Math.max(1, metrics.getHeight());
        this.ascent = metrics.getAscent();
        this.setOpaque(true);
        this.setBackground(PALETTE[0]);
        this.setForeground(PALETTE[7]);
        this.setFocusable(true);
        // With traversal keys disabled, Tab reaches keyTyped and is sent to the host instead of
        // moving focus.
        this.setFocusTraversalKeysEnabled(false);
        // Sizing the grid here gives chars and attrs rows before any paint or input; setBounds
        // later fits the grid to the real size.
        this.resizeGrid(80, 24);
        this.addKeyListener(this);
        this.addKeyListener(this.lineReader);
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        this.addFocusListener(this);
    }

    /** Shows what the host writes to in and sends typed keys to out, until in ends. */
    public void connect(InputStream in, OutputStream out) {
        // The host's bytes are decoded as UTF-8, matching send, which encodes typed keys the same
        // way.
        this.channel = new CharChannel(new InputStreamReader(in, StandardCharsets.UTF_8));
        this.out = out;
        lastUsed = this;
        this.thread = new Thread(this, "terminal");
        // As a daemon, the reader thread does not keep the JVM running after the windows close.
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Takes the view out of its parent, as before it moves to another window. */
    public void detach() {
        Container parent = this.getParent();
        if (parent != null) {
            parent.remove(this);
            // revalidate and repaint let the former parent lay itself out again without the view.
            parent.revalidate();
            parent.repaint();
        }
    }

    /** Reads prompted lines and passwords typed into this view. */
    public LineReader getLineReader() {
        return this.lineReader;
    }

    /** The text selected in the view last focused or clicked, or null when nothing is selected. */
    public static String getSelectedText() {
        CanvasView view = lastUsed;
        return view == null ? null : view.selectedText();
    }

    @Override
    public void run() {
        CharChannel in = this.channel;
        try {
            while (true) {
                this.process(in.read());
                // Repainting only once no more input is buffered batches a burst of output into
                // one repaint instead of one per character.
                if (!in.ready()) {
                    this.repaint();
                }
            }
        } catch (IOException e) {
            // An IOException from the channel ends the loop and the thread, after a final repaint
            // of the screen as it stands.
            this.repaint();
        }
    }

    private void process(char c) throws IOException {
        // 27 is ESC, so the next character is read at once and dispatched by escape. 14 and 15
        // make character set 1 or 0 current.
        if (c == 27) {
            this.escape(this.channel.read());
        } else if (c == 14) {
            this.bank.setCurrent(1);
        } else if (c == 15) {
            this.bank.setCurrent(0);
        } else {
            // Only printable ASCII, 32 to 126, goes through bank.transform; every other character
            // reaches put unchanged.
            this.put(c >= ' ' && c < 127 ? this.bank.transform(c) : c);
        }
    }

    private void escape(char c) throws IOException {
        // The designators ( ) * + map to sets 0–3 and - . / to sets 1–3. The character after them
        // is read and passed with the set to applyState; for example ESC . gives index 5, so set
        // 2.
        int set = "()*+-./".indexOf(c);
        if (set >= 0) {
            this.bank.applyState(this.bank.getGraphicSet(set < 4 ? set : set - 3), this.channel.read());
            return;
        }
        switch (c) {
            case '[':
                CsiSequence seq = new CsiSequence(this.channel);
                // When the parameters contain a control character and seq.write returns true, the
                // sequence is not interpreted at all; otherwise it goes to csi.
                if (hasControl(seq.getRawText()) && seq.write(this.channel)) {
                    return;
                }
                this.csi(seq);
                break;
            case ']':
            case 'P':
            case '^':
            case '_':
                // OSC, DCS, PM and APC strings are read and dropped without effect.
                this.skipString();
                break;
            case '#':
            case '%':
            case ' ':
                // These escapes carry one more character, which is read and ignored.
                this.channel.read();
                break;
            case '7':
                this.saveCursor();
                break;
            case '8':
                this.restoreCursor();
                break;
            // D is a line feed without a carriage return, and E is both.
            case 'D':
                this.put('\n');
                break;
            case 'E':
                this.put('\r');
                this.put('\n');
                break;
            case 'M':
                this.reverseIndex();
                break;
            // A full reset clears the character-set state as well as the screen.
            case 'c':
                this.bank.reset();
                this.reset();
                break;
            // N and O give sets 2 and 3 to setPending; n and o make sets 2 and 3 current; ~ } |
            // give sets 1–3 to setNext. Any other final character is ignored.
            case 'N':
                this.bank.setPending(2);
                break;
            case 'O':
                this.bank.setPending(3);
                break;
            case 'n':
                this.bank.setCurrent(2);
                break;
            case 'o':
                this.bank.setCurrent(3);
                break;
            case '~':
                this.bank.setNext(1);
                break;
            case '}':
                this.bank.setNext(2);
                break;
            case '|':
                this.bank.setNext(3);
                break;
            default:
                break;
        }
    }

    /**
     * True when any character is below space, which means a C0 control code is present.
     */
    private static boolean hasControl(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < ' ') {
                return true;
            }
        }
        return false;
    }

    /** Skips an OSC or DCS string up to its BEL or ESC \ end. */
    private void skipString() throws IOException {
        while (true) {
            char c = this.channel.read();
            if (c == 7) {
                return;
            }
            // An ESC always ends the string; unless it is the ESC \ terminator, the two characters
            // are given to channel.write rather than dropped.
            if (c == 27) {
                char next = this.channel.read();
                if (next != '\\') {
                    this.channel.write(new char[] { c, next }, 2);
                }
                return;
            }
        }
    }

    /**
     * Synchronized because the reader thread writes cells while the Swing thread may be painting
     * them.
     */
    private synchronized void put(char c) {
        switch (c) {
            case '\r':
                this.cursorX = 0;
                // A carriage return also cancels a pending wrap, so the next character overwrites
                // column 0 of the same line.
                this.wrapNext = false;
                return;
            case '\n':
            // Vertical tab (11) and form feed (12) act as a plain line feed.
            case 11:
            case 12:
                this.lineFeed();
                return;
            case '\b':
                // Backspace stops at column 0 because moveTo clamps.
                this.moveTo(this.cursorX - 1, this.cursorY);
                return;
            case '\t':
                // Tab goes to the next multiple of 8, clamped to the last column: column 5 becomes
                // (0+1)*8 = 8, and column 8 becomes 16.
                this.moveTo((this.cursorX / 8 + 1) * 8, this.cursorY);
                return;
            default:
                break;
        }
        // Any other C0 control, and the C1 range 127–159, is dropped without moving the cursor.
        if (c < ' ' || (c >= 127 && c < 160)) {
            return;
        }
        if (this.wrapNext) {
            this.cursorX = 0;
            this.lineFeed();
        }
        this.chars[this.cursorY][this.cursorX] = c;
        this.attrs[this.cursorY][this.cursorX] = this.attr;
        // Width 80 with the cursor at column 79 writes the cell, keeps cursorX at 79 and sets
        // wrapNext.
        if (this.cursorX < this.size.width - 1) {
            this.cursorX++;
        } else {
            this.wrapNext = true;
        }
    }

    private void lineFeed() {
        this.wrapNext = false;
        // Only the region's bottom row scrolls the region. A cursor below the region moves down to
        // the last screen row and then stays there without scrolling.
        if (this.cursorY == this.bottom) {
            this.scroll(this.top, this.bottom, 1);
        } else if (this.cursorY < this.size.height - 1) {
            this.cursorY++;
        }
    }

    private synchronized void reverseIndex() {
        this.wrapNext = false;
        // This mirrors lineFeed: at the region's top row the region scrolls down one row, and
        // elsewhere the cursor moves up until row 0.
        if (this.cursorY == this.top) {
            this.scroll(this.top, this.bottom, -1);
        } else if (this.cursorY > 0) {
            this.cursorY--;
        }
    }

    private void moveTo(int x, int y) {
        // Both coordinates are clamped into the grid, and any pending wrap is cancelled.
        this.cursorX = Math.max(0, Math.min(this.size.width - 1, x));
        this.cursorY = Math.max(0, Math.min(this.size.height - 1, y));
        this.wrapNext = false;
    }

    private synchronized void saveCursor() {
        this.savedX = this.cursorX;
        this.savedY = this.cursorY;
        this.savedAttr = this.attr;
    }

    private synchronized void restoreCursor() {
        // The saved position is clamped to the current grid, which may have shrunk since it was
        // saved.
        this.moveTo(this.savedX, this.savedY);
        this.attr = this.savedAttr;
    }

    /** Moves rows from..to up by n (down when n is negative); the rows left free are blank. */
    private void scroll(int from, int to, int n) {
        if (from > to) {
            return;
        }
        int count = to - from + 1;
        // n is clamped to ±count. With n equal to count every row becomes blank, which is how
        // reset, switchScreen and resizeGrid allocate a clear grid.
        n = Math.max(-count, Math.min(count, n));
        for (int k = 0; k < count; k++) {
            // Rows are visited so each source is read before it is overwritten: top-down for n >
            // 0, bottom-up for n < 0. For from 0, to 3 and n 1, rows 0–2 take rows 1–3 and row 3
            // gets a new blank array.
            int r = n > 0 ? from + k : to - k;
            int src = r + n;
            if (src >= from && src <= to) {
                this.chars[r] = this.chars[src];
                this.attrs[r] = this.attrs[src];
            } else {
                // A fresh array is needed because the old one may now belong to another row.
                this.chars[r] = new char[this.size.width];
                this.attrs[r] = new int[this.size.width];
                this.erase(r, 0, this.size.width);
            }
        }
    }

    private void erase(int row, int from, int to) {
        // Blanks keep the current background but use the default foreground and drop bold and
        // reverse. For example, foreground 1, background 4 and bold is 2177; 2177 & 992 = 128, so
        // the blank is 144.
        int blank = (this.attr & (31 << 5)) | DEFAULT_COLOR;
        // The column range is clamped to the grid, so callers may pass ends past the line, as
        // ESC[X near the right edge does.
        for (int c = Math.max(0, from); c < Math.min(to, this.size.width); c++) {
            this.chars[row][c] = ' ';
            this.attrs[row][c] = blank;
        }
    }

    private synchronized void csi(CsiSequence seq) {
        // n is the first parameter, defaulting to 1 and never below 1, for use as a count or
        // 1-based position.
        int n = Math.max(1, seq.getParamOrDefault(0, 1));
        int width = this.size.width;
        // This is the cursor row's attribute array, taken before the switch.
        int[] row = this.attrs[this.cursorY];
        // With a private or > marker, only modes 47, 1047 and 1049 in the first parameter act:
        // final h enters the alternate screen and any other final leaves it.
        if (seq.isPrivateMarker() || seq.isGreaterThanMarker()) {
            int mode = seq.getParamOrDefault(0, 0);
            if (mode == 47 || mode == 1047 || mode == 1049) {
                this.switchScreen(seq.getFinalChar() == 'h');
            }
            return;
        }
        switch (seq.getFinalChar()) {
            case 'A':
                this.moveTo(this.cursorX, this.cursorY - n);
                break;
            case 'B':
                this.moveTo(this.cursorX, this.cursorY + n);
                break;
            case 'C':
                this.moveTo(this.cursorX + n, this.cursorY);
                break;
            case 'D':
                this.moveTo(this.cursorX - n, this.cursorY);
                break;
            case 'E':
                this.moveTo(0, this.cursorY + n);
                break;
            case 'F':
                this.moveTo(0, this.cursorY - n);
                break;
            case 'G':
            case '`':
                this.moveTo(n - 1, this.cursorY);
                break;
            case 'd':
                this.moveTo(this.cursorX, n - 1);
                break;
            case 'H':
            case 'f':
                // 1-based row and column become 0-based: ESC[5;10H moves to column 9, row 4.
                this.moveTo(seq.getParamOrDefault(1, 1) - 1, n - 1);
                break;
            case 'J':
                this.eraseDisplay(seq.getParamOrDefault(0, 0));
                break;
            case 'K':
                this.eraseInLine(seq.getParamOrDefault(0, 0));
                break;
            case 'X':
                this.erase(this.cursorY, this.cursorX, this.cursorX + n);
                break;
            case '@':
                // n is clamped to the room left on the line, and cells pushed past the end are
                // lost. With width 80, cursorX 78 and n 5, n becomes 2, nothing is copied, and
                // columns 78–79 are blanked.
                n = Math.min(n, width - this.cursorX);
                System.arraycopy(this.chars[this.cursorY], this.cursorX, this.chars[this.cursorY], this.cursorX + n,
                        width - this.cursorX - n);
                System.arraycopy(row, this.cursorX, row, this.cursorX + n, width - this.cursorX - n);
                this.erase(this.cursorY, this.cursorX, this.cursorX + n);
                break;
            case 'P':
                // Deleting shifts the rest of the line left by the clamped n and blanks the last n
                // columns.
                n = Math.min(n, width - this.cursorX);
                System.arraycopy(this.chars[this.cursorY], this.cursorX + n, this.chars[this.cursorY], this.cursorX,
                        width - this.cursorX - n);
                System.arraycopy(row, this.cursorX + n, row, this.cursorX, width - this.cursorX - n);
                this.erase(this.cursorY, width - n, width);
                break;
            case 'L':
                // Inserting or deleting lines scrolls from the cursor row to the region's bottom.
                // With the cursor below the region, from > to, so scroll does nothing.
                this.scroll(this.cursorY, this.bottom, -n);
                break;
            case 'M':
                this.scroll(this.cursorY, this.bottom, n);
                break;
            case 'S':
                this.scroll(this.top, this.bottom, n);
                break;
            case 'T':
                this.scroll(this.top, this.bottom, -n);
                break;
            case 'm':
                this.selectGraphics(seq);
                break;
            case 'r':
                // Parameters are 1-based top;bottom and default to the full screen. ESC[2;10r
                // gives top 1 and bottom 9. A region of one row or less is ignored, and a valid
                // one homes the cursor.
                int first = Math.max(1, seq.getParamOrDefault(0, 1)) - 1;
                int last = Math.min(this.size.height, seq.getParamOrDefault(1, this.size.height)) - 1;
                if (first < last) {
                    this.top = first;
                    this.bottom = last;
                    this.moveTo(0, 0);
                }
                break;
            case 's':
                this.saveCursor();
                break;
            case 'u':
                this.restoreCursor();
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 clears the rows below the cursor and then the line from the cursor. Mode 1 clears the
     * rows above and the line through the cursor. Any other mode clears every row.
     */
    private void eraseDisplay(int mode) {
        int from = mode == 0 ? this.cursorY + 1 : 0;
        int to = mode == 1 ? this.cursorY : this.size.height;
        for (int r = from; r < to; r++) {
            this.erase(r, 0, this.size.width);
        }
        if (mode < 2) {
            this.eraseInLine(mode);
        }
    }

    private void eraseInLine(int mode) {
        // Mode 0 clears from the cursor to the end, mode 1 from the start through the cursor, and
        // any other mode the whole line.
        int from = mode == 0 ? this.cursorX : 0;
        int to = mode == 1 ? this.cursorX + 1 : this.size.width;
        this.erase(this.cursorY, from, to);
    }

    private void switchScreen(boolean alternate) {
        // Entering keeps the main screen's row arrays and gives the alternate screen freshly
        // blanked rows. Entering twice, or leaving while already on the main screen, does nothing;
        // the cursor and scroll region are left as they are.
        if (alternate && this.savedChars == null) {
            this.savedChars = this.chars;
            this.savedAttrs = this.attrs;
            this.chars = new char[this.size.height][];
            this.attrs = new int[this.size.height][];
            this.scroll(0, this.size.height - 1, this.size.height);
        } else if (!alternate && this.savedChars != null) {
            this.chars = this.savedChars;
            this.attrs = this.savedAttrs;
            this.savedChars = null;
            this.savedAttrs = null;
        }
    }

    private void selectGraphics(CsiSequence seq) {
        // count is at least 1, so a sequence with no parameters still runs once, reading parameter
        // 0 with default 0.
        int count = Math.max(1, seq.getParamCount());
        for (int i = 0; i < count; i++) {
            int p = seq.getParamOrDefault(i, 0);
            if (p == 0) {
                this.attr = DEFAULT_ATTR;
            } else if (p == 1) {
                this.attr |= BOLD;
            } else if (p == 22) {
                this.attr &= ~BOLD;
            } else if (p == 7) {
                this.attr |= REVERSE;
            } else if (p == 27) {
                this.attr &= ~REVERSE;
            } else if (p >= 30 && p <= 37 || p == 39 || p >= 90 && p <= 97) {
                // 30–37 give colours 0–7 and 90–97 give 8–15 (91 − 82 = 9); 39 restores the
                // default.
                int color = p == 39 ? DEFAULT_COLOR : p < 90 ? p - 30 : p - 82;
                this.attr = this.attr & ~31 | color;
            } else if (p >= 40 && p <= 47 || p == 49 || p >= 100 && p <= 107) {
                // 40–47 give colours 0–7 and 100–107 give 8–15 (104 − 92 = 12); 49 restores the
                // default. The colour is stored in bits 5–9.
                int color = p == 49 ? DEFAULT_COLOR : p < 100 ? p - 40 : p - 92;
                this.attr = this.attr & ~(31 << 5) | color << 5;
            } else if (p == 38 || p == 48) {
                // Extended colours are skipped, not applied. When the next parameter is 5, two
                // more parameters are skipped; otherwise four are.
                i += seq.getParamOrDefault(i + 1, 0) == 5 ? 2 : 4;
            }
        }
    }

    /**
     * The saved main screen is discarded rather than restored, every row is blanked, and the
     * cursor goes home; the saved cursor is kept.
     */
    private synchronized void reset() {
        this.attr = DEFAULT_ATTR;
        this.top = 0;
        this.bottom = this.size.height - 1;
        this.savedChars = null;
        this.savedAttrs = null;
        this.scroll(0, this.size.height - 1, this.size.height);
        this.moveTo(0, 0);
    }

    private synchronized void resizeGrid(int columns, int rows) {
        // Returning early when the size is unchanged means a layout pass that keeps the cell count
        // does not clear the selection or the alternate screen.
        if (columns == this.size.width && rows == this.size.height) {
            return;
        }
        char[][] oldChars = this.chars;
        int[][] oldAttrs = this.attrs;
        int oldRows = this.size.height;
        this.size = new Dimension(columns, rows);
        this.bounds = new Rectangle(0, 0, columns * this.cellWidth, rows * this.cellHeight);
        this.chars = new char[rows][];
        this.attrs = new int[rows][];
        // shift keeps the cursor row on screen by dropping rows from the top. With the cursor on
        // row 30 and 24 new rows, shift = 30 + 1 − 24 = 7, so old row 7 becomes row 0 and the
        // cursor lands on row 23.
        int shift = Math.max(0, this.cursorY + 1 - rows);
        // The full scroll allocates blank rows before the old content is copied in. On the first
        // call chars is still null, so nothing is copied.
        this.scroll(0, rows - 1, rows);
        for (int r = 0; oldChars != null && r < rows && r + shift < oldRows; r++) {
            // Each old row is cut or padded to the new width.
            int n = Math.min(columns, oldChars[r + shift].length);
            System.arraycopy(oldChars[r + shift], 0, this.chars[r], 0, n);
            System.arraycopy(oldAttrs[r + shift], 0, this.attrs[r], 0, n);
        }
        // The scroll region returns to the whole grid. The alternate screen's saved main screen is
        // dropped, leaving whatever is shown, and the selection is cleared.
        this.top = 0;
        this.bottom = rows - 1;
        this.savedChars = null;
        this.savedAttrs = null;
        this.selectionStart = null;
        this.moveTo(this.cursorX, this.cursorY - shift);
        if (this.shell != null) {
            this.shell.setPtySize(columns, rows, columns * this.cellWidth, rows * this.cellHeight);
        }
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Columns and rows come from integer division, so leftover pixels go unused, and the grid
        // is never smaller than 1×1.
        this.resizeGrid(Math.max(1, width / this.cellWidth), Math.max(1, height / this.cellHeight));
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(80 * this.cellWidth, 24 * this.cellHeight);
    }

    @Override
    protected synchronized void paintComponent(Graphics g) {
        g.setColor(this.getBackground());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setFont(this.getFont());
        // The LineBuffer is refilled on every paint, one putChar per cell, so selectedText always
        // sees the grid as it was last painted.
        this.lines.clear();
        for (int r = 0; r < this.size.height; r++) {
            for (int c = 0; c < this.size.width; c++) {
                char ch = this.chars[r][c];
                int a = this.attrs[r][c];
                int fg = a & 31;
                int bg = a >> 5 & 31;
                // Bold brightens only the eight basic colours, so foreground 1 with bold draws
                // PALETTE[9]. The default foreground ignores bold.
                Color fore = fg == DEFAULT_COLOR ? this.getForeground() : PALETTE[(a & BOLD) != 0 && fg < 8 ? fg + 8 : fg];
                Color back = bg == DEFAULT_COLOR ? this.getBackground() : PALETTE[bg];
                // Selection toggles reverse video, so a reversed cell that is selected shows in
                // normal colours.
                if (((a & REVERSE) != 0) != this.isSelected(c, r)) {
                    Color swap = fore;
                    fore = back;
                    back = swap;
                }
                int x = c * this.cellWidth;
                int y = r * this.cellHeight;
                // The whole area was already filled with the background, so only cells with
                // another colour are filled again.
                if (!back.equals(this.getBackground())) {
                    g.setColor(back);
                    g.fillRect(x, y, this.cellWidth, this.cellHeight);
                }
                if (ch != ' ') {
                    g.setColor(fore);
                    g.drawChars(this.chars[r], c, 1, x, y + this.ascent);
                }
                this.lines.putChar(ch, c, r, false);
            }
        }
        // The cursor is drawn as an outline in the foreground colour on every paint, whether or
        // not the view has focus.
        g.setColor(this.getForeground());
        g.drawRect(this.cursorX * this.cellWidth, this.cursorY * this.cellHeight, this.cellWidth - 1,
                this.cellHeight - 1);
    }

    private boolean isSelected(int column, int row) {
        if (this.selectionStart == null) {
            return false;
        }
        // Cells map to one index with width + 1 per row, so column width stays distinct from the
        // next row's column 0. The range is half-open: with width 80, start (5,0) and end (2,1), a
        // = 5 and b = 83, covering row 0 from column 5 and columns 0–1 of row 1.
        int pos = row * (this.size.width + 1) + column;
        int a = this.selectionStart.y * (this.size.width + 1) + this.selectionStart.x;
        int b = this.selectionEnd.y * (this.size.width + 1) + this.selectionEnd.x;
        return pos >= Math.min(a, b) && pos < Math.max(a, b);
    }

    /** The selected cells as text, read from the rows of runs the last paint left in the LineBuffer. */
    private synchronized String selectedText() {
        // A plain click leaves start equal to end, so it counts as no selection.
        if (this.selectionStart == null || this.selectionStart.equals(this.selectionEnd)) {
            return null;
        }
        // The two ends are put in reading order, since a drag may run backwards.
        boolean forward = this.selectionStart.y < this.selectionEnd.y
                || this.selectionStart.y == this.selectionEnd.y && this.selectionStart.x < this.selectionEnd.x;
        Point from = forward ? this.selectionStart : this.selectionEnd;
        Point to = forward ? this.selectionEnd : this.selectionStart;
        int width = this.size.width;
        StringBuilder text = new StringBuilder();
        for (int r = from.y; r <= to.y; r++) {
            char[] row = new char[width];
            Arrays.fill(row, ' ');
            TextLine line = this.lines.getLines().get(r);
            // A row with no line in the buffer reads as all spaces.
            if (line != null) {
                for (Segment segment : line.getSegments()) {
                    String run = segment.getText();
                    // Runs are cut at the grid width.
                    int n = Math.min(run.length(), width - segment.getStart());
                    run.getChars(0, n, row, segment.getStart());
                }
            }
            int start = r == from.y ? from.x : 0;
            // The end column is exclusive, matching isSelected, and may equal width to take a
            // whole row.
            int end = r == to.y ? to.x : width;
            if (r > from.y) {
                text.append('\n');
            }
            // Trailing spaces are trimmed from each row, and rows are joined with \n.
            text.append(new String(row, start, end - start).replaceAll(" +$", ""));
        }
        return text.toString();
    }

    private Point cellAt(MouseEvent e) {
        // The column rounds to the nearest cell boundary, so a press in a cell's right half starts
        // after that cell. With cellWidth 8 and x 13, (13 + 4) / 8 = 2. The column may reach
        // width, while the row is clamped to the last row.
        int column = (e.getX() + this.cellWidth / 2) / this.cellWidth;
        int row = e.getY() / this.cellHeight;
        return new Point(Math.max(0, Math.min(this.size.width, column)),
                Math.max(0, Math.min(this.size.height - 1, row)));
    }

    private void send(String text) {
        OutputStream stream = this.out;
        // Before connect there is no stream, and keys are dropped.
        if (stream == null) {
            return;
        }
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (IOException e) {
            // Write failures are logged, not thrown, so a dead connection does not break key
            // handling.
            Logger.log("terminal: " + e);
        }
    }

    @Override
    public synchronized void print(String text) {
        for (int i = 0; i < text.length(); i++) {
            this.put(text.charAt(i));
        }
        this.repaint();
    }

    @Override
    public void append(String text) {
        this.print(text);
    }

    @Override
    public void newLine() {
        this.print("\r\n");
    }

    @Override
    public void moveCursorBack() {
        this.print("\b");
    }

    @Override
    public synchronized void eraseLine(int mode) {
        this.eraseInLine(mode);
        this.repaint();
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // 127 is dropped here because the Delete key is sent from keyPressed as ESC[3~. Enter is
        // sent as CR and Backspace as DEL (127).
        if (c == KeyEvent.CHAR_UNDEFINED || c == 127) {
            return;
        }
        this.send(String.valueOf(c == '\n' ? '\r' : c == '\b' ? (char) 127 : c));
    }

    @Override
    public void keyPressed(KeyEvent e) {
        String keys;
        // Only the listed navigation keys are translated; any other key returns unconsumed,
        // leaving printable input to keyTyped.
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP:
                keys = "\u001b[A";
                break;
            case KeyEvent.VK_DOWN:
                keys = "\u001b[B";
                break;
            case KeyEvent.VK_RIGHT:
                keys = "\u001b[C";
                break;
            case KeyEvent.VK_LEFT:
                keys = "\u001b[D";
                break;
            case KeyEvent.VK_HOME:
                keys = "\u001b[H";
                break;
            case KeyEvent.VK_END:
                keys = "\u001b[F";
                break;
            case KeyEvent.VK_INSERT:
                keys = "\u001b[2~";
                break;
            case KeyEvent.VK_DELETE:
                keys = "\u001b[3~";
                break;
            case KeyEvent.VK_PAGE_UP:
                keys = "\u001b[5~";
                break;
            case KeyEvent.VK_PAGE_DOWN:
                keys = "\u001b[6~";
                break;
            default:
                return;
        }
        this.send(keys);
        e.consume();
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // A press makes this view the source for getSelectedText, takes focus, and starts an empty
        // selection at the pressed cell.
        lastUsed = this;
        this.requestFocusInWindow();
        // The selection is set under the view's lock because paintComponent and selectedText read
        // it.
        synchronized (this) {
            this.selectionStart = this.cellAt(e);
            this.selectionEnd = this.selectionStart;
        }
        this.repaint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        synchronized (this) {
            if (this.selectionStart != null) {
                this.selectionEnd = this.cellAt(e);
            }
        }
        this.repaint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // A release updates the end like a drag, so the final pointer position counts.
        this.mouseDragged(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Focus alone also makes this view the source for getSelectedText.
        lastUsed = this;
        this.repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        this.repaint();
    }
}
