/*
 * Checks IndexRange slicing of a seven-item list and the Lengths.DEFAULT size reader on parsed
 * JSON values, each called as read with the same Source.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class IndexRangeTest {
    private final Source source = new Source();

    @Test
    void slicesWithStartEndAndStep() {
        List<String> list = Arrays.asList("a", "b", "c", "d", "e", "f", "g");
        // Start 1, end 5, step 2 picks indexes 1, 3 and 5, so the end is inclusive; -3..-1 count
        // from the end as 4..6, and an end past the size is clamped to index 6.
        assertEquals(Arrays.asList("b", "d", "f"), new IndexRange(1, 5, 2).read(this.source, list, list));
        assertEquals(Arrays.asList("e", "f", "g"), new IndexRange(-3, -1, 1).read(this.source, list, list));
        assertEquals(Arrays.asList("f", "g"), new IndexRange(5, 20, 1).read(this.source, list, list));
        // a start before the first item starts at it; an end several steps before the start gives nothing
        assertEquals(Arrays.asList("a", "b"), new IndexRange(-10, 1, 1).read(this.source, list, list));
        // Start 5 is after end 1 with a positive step, which yields null rather than an empty
        // list.
        assertNull(new IndexRange(5, 1, 1).read(this.source, list, list));
    }

    @Test
    void givesSizes() {
        // An array of seven gives 7, an object with two keys gives 2, and null gives -1.
        assertEquals(7, Lengths.DEFAULT.read(this.source, null, JsonObject.parse("{\"a\":[1,2,3,4,5,6,7]}").get("a")));
        assertEquals(2, Lengths.DEFAULT.read(this.source, null, JsonObject.parse("{\"a\":1,\"b\":2}")));
        assertEquals(-1, Lengths.DEFAULT.read(this.source, null, null));
    }
}
