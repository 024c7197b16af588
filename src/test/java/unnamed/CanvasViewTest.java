package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CanvasViewTest {

    static CanvasView feed(String text, ByteArrayOutputStream out) throws InterruptedException {
        CanvasView view = new CanvasView();
        view.connect(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), out);
        view.thread.join(5000);
        paint(view);
        return view;
    }

    static void paint(CanvasView view) {
        view.setSize(view.getPreferredSize());
        BufferedImage image = new BufferedImage(view.bounds.width, view.bounds.height, BufferedImage.TYPE_INT_RGB);
        view.paint(image.getGraphics());
    }

    /** A row rebuilt from the runs the LineBuffer keeps, trailing blanks dropped. */
    static String row(CanvasView view, int r) {
        TextLine line = view.lines.getLines().get(r);
        if (line == null) {
            return "";
        }
        char[] chars = new char[view.size.width];
        Arrays.fill(chars, ' ');
        for (Segment segment : line.getSegments()) {
            segment.getText().getChars(0, segment.getText().length(), chars, segment.getStart());
        }
        return new String(chars).replaceAll(" +$", "");
    }

    static void key(CanvasView view, int id, int code, char c) {
        KeyEvent e = new KeyEvent(view, id, 0, 0, code, c);
        for (KeyListener listener : view.getKeyListeners()) {
            if (id == KeyEvent.KEY_TYPED) {
                listener.keyTyped(e);
            } else {
                listener.keyPressed(e);
            }
        }
    }

    static void mouse(CanvasView view, int id, int column, int r) {
        MouseEvent e = new MouseEvent(view, id, 0, 0, column * view.cellWidth, r * view.cellHeight + 1, 1, false);
        for (MouseListener listener : view.getMouseListeners()) {
            if (id == MouseEvent.MOUSE_PRESSED) {
                listener.mousePressed(e);
            }
        }
        for (MouseMotionListener listener : view.getMouseMotionListeners()) {
            if (id == MouseEvent.MOUSE_DRAGGED) {
                listener.mouseDragged(e);
            }
        }
    }

    @Test
    void hostOutputIsKeptAsTextRowsWithoutEscapes() throws Exception {
        CanvasView view = feed("junk\u001b[H\u001b[2J"
                + "user@host:~$ ls\r\n"
                + "\u001b[1;32mfile1\u001b[0m  \u001b[34mdir\u001b[m\r\n"
                + "abcdef\u001b[3D\u001b[K!\r\n"
                + "\u001b(0q\u001b(B-\u000eq\u000fx\r\n"
                + "\u001b]0;title\u0007\u001b[?2004hok\r\n"
                + "\u001b[2\nAup", new ByteArrayOutputStream());
        assertEquals("user@host:~$ ls", row(view, 0));
        assertEquals("file1  dir", row(view, 1));
        assertEquals(0, view.lines.getLines().get(1).findSegmentBefore(3));
        assertEquals("abc!", row(view, 2));
        assertEquals("\u2500-\u2500x", row(view, 3));
        assertEquals("up", row(view, 4));
        assertEquals(5, view.lines.getLines().size());
    }

    @Test
    void wrapsAtTheLastColumnAndScrollsInsideTheRegion() throws Exception {
        char[] full = new char[80];
        Arrays.fill(full, 'x');
        CanvasView view = feed(new String(full) + "y\u001b[2;3r\u001b[2;1Ha\r\nb\r\nc\r\n", new ByteArrayOutputStream());
        assertEquals(new String(full), row(view, 0));
        assertEquals("c", row(view, 1));
        assertEquals("", row(view, 2));
        assertEquals("", row(view, 3));
    }

    @Test
    void typedKeysReachTheHost() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CanvasView view = feed("", out);
        key(view, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'l');
        key(view, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\n');
        key(view, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        key(view, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\b');
        assertEquals("l\r\u001b[A\u007f", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void dragSelectsTextAndAClickSelectsNone() throws Exception {
        CanvasView view = feed("hello world\r\nsecond line\r\n", new ByteArrayOutputStream());
        mouse(view, MouseEvent.MOUSE_PRESSED, 6, 0);
        mouse(view, MouseEvent.MOUSE_DRAGGED, 6, 1);
        paint(view);
        assertEquals("world\nsecond", CanvasView.getSelectedText());
        mouse(view, MouseEvent.MOUSE_PRESSED, 2, 1);
        assertNull(CanvasView.getSelectedText());
    }
}
