/*
 * Checks Line's XStream mapping: with annotations processed and the type allowed for reading, a
 * line serialises to one element with its four coordinates as attributes, and reading it back
 * gives the same end point as doubles.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.thoughtworks.xstream.XStream;
import java.awt.Point;
import org.junit.jupiter.api.Test;

class LineTest {
    @Test
    void writesAndReadsXml() {
        XStream xstream = new XStream();
        xstream.processAnnotations(Line.class);
        xstream.allowTypes(new Class[] {Line.class});
        String xml = xstream.toXML(new Line(new Point(1, 2), new Point(3, -4)));
        assertEquals("<Line x1=\"1\" y1=\"2\" x2=\"3\" y2=\"-4\"/>", xml);
        Line line = (Line) xstream.fromXML(xml);
        assertEquals(3.0, line.getX2());
        assertEquals(-4.0, line.getY2());
    }
}
