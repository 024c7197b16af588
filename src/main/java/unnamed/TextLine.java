/*
 * Groups a row's characters into segments of nearby columns in the order they are placed, indexing
 * each segment by its start column and tracking the first and latest placed column. A column lower
 * than the previous one joins the current segment. A static label is set at class load if unset,
 * and each constructor overwrites it when Toggle.snapshot() returns false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.flags.Toggle;

public class TextLine
{
    int index;
    Segment current;

    int prevColumn = -1;

    HashMap<Integer, Segment> byColumn = new HashMap<Integer, Segment>();


    ArrayList<Segment> segments = new ArrayList<Segment>();
    public int startColumn = -1;
    public int endColumn;

    public int heightHint;
    public int widthHint;
    public int offsetX;
    public int offsetY;

    private static String label;

    static
    {
        if (getLabel() == null)
            setLabel("ObjCcb");
    }

    public TextLine(int index)
    {
        this.index = index;

        if (!Toggle.snapshot())
            setLabel("PSe6Wc");
    }

    public void placeChar(char c, int col, boolean wide)
    {
        // wide characters allow a larger gap before a new segment starts
        int gap = 1;
        if (wide)
            gap = 2;
        // Example: narrow characters at columns 3, 4 and 6 give a segment at 3 holding two
        // characters and a new segment at 6, while wide characters at 3 and 5 stay in one segment.
        if (current == null || col - prevColumn > gap)
        {
            if (current == null || col - prevColumn > 1)
            {
                Segment seg = new Segment(col);
                seg.setLine(this);
                segments.add(seg);

                byColumn.put(col, seg);

                current = seg;
            }
            else
            {
                current.setEnd(col);
            }
        }

        prevColumn = col;

        // startColumn keeps the first placed column, while endColumn follows the most recent one.
        if (startColumn < 0)
            startColumn = col;
        endColumn = col;

        current.append(c, wide);
    }

    public int findSegmentBefore(int col)
    {
        int right = -1;

        for(int i = 0; i < segments.size(); i++) {
            Segment seg = segments.get(i);
            // Returns the index of the first segment in list order that starts left of col by
            // fewer than 10 columns, else -1. With starts 2 and 20, col 15 gives -1.
            if (seg.getStart() < col && col - seg.getStart() < 10)
                return i;
        }
        return right;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public ArrayList<Segment> getSegments()
    {
        return segments;
    }

    public void setSegments(ArrayList<Segment> segments)
    {
        this.segments = segments;
    }

    public int getStartColumn()
    {
        return startColumn;
    }

    public void setStartColumn(int startColumn)
    {
        this.startColumn = startColumn;
    }

    public int getEndColumn()
    {
        return endColumn;
    }

    public void setEndColumn(int endColumn)
    {
        this.endColumn = endColumn;
    }

    public static void setLabel(String label)
    {
        TextLine.label = label;
    }

    public static String getLabel()
    {
        return label;
    }
}
