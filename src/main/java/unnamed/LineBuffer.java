/*
 * Collects characters placed at column and row positions into one TextLine per row, creating a
 * row's line when its first non-space character arrives. Width, height and size come from the
 * CanvasView passed in.
 */
package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

public class LineBuffer
{

    HashMap<Integer, TextLine> lines = new HashMap<Integer, TextLine>();

    CanvasView view;

    public LineBuffer(CanvasView view)
    {
        this.view = view;
    }

    public synchronized void clear()
    {
        lines.clear();
    }

    public synchronized void putChar(char c, int col, int row, boolean wide)
    {
        // Spaces are dropped, so a row of only spaces gets no TextLine, and a skipped column can
        // start a new segment.
        if (c != ' ')
        {
            TextLine line = lines.get(row);
            if (line == null)
            {
                line = new TextLine(row);
                lines.put(row, line);
            }
            line.placeChar(c, col, wide);
        }
    }

    public synchronized void flush()
    {
    }

    public synchronized void reset()
    {
    }

    public Dimension getSize()
    {
        return view.size;
    }

    /**
     * Returns the live map, read without the lock that putChar and clear hold.
     */
    public HashMap<Integer, TextLine> getLines()
    {
        return lines;
    }

    public void setLines(HashMap<Integer, TextLine> lines)
    {
        this.lines = lines;
    }

    public int getWidth()
    {
        return view.bounds.width;
    }

    public int getHeight()
    {
        return view.bounds.height;
    }

}
