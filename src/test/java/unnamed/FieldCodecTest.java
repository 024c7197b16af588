/*
 * Checks FieldCodec, which finds a named field on one level or, when deep, at every depth. The
 * same lookups run on a parsed JsonObject tree through read and on raw text through readInto,
 * which fills a Target while streaming. write and hasValue are checked on the tree.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FieldCodecTest {
    /**
     * "id" sits at several depths: 1 at the top, 2 in kids[0], 3 under kids[1].x, and an object
     * {"id":5} under z; the string "id" inside y is a value, not a key.
     */
    private static final String TREE = "{\"id\":1,\"name\":\"top\",\"kids\":[{\"id\":2},{\"x\":{\"id\":3,\"name\":\"deep\"}}],"
            + "\"y\":[1,true,null,[\"id\"]],\"z\":{\"id\":{\"id\":5}}}";
    private final Source source = new Source();

    private Object stream(FieldCodec codec, String text) {
        Target target = new Target();
        codec.readInto(this.source, new Input(text), target);
        return target.value;
    }

    @Test
    void readsPlainAndDeepFromTree() {
        JsonObject root = JsonObject.parse(TREE);
        assertEquals("top", new FieldCodec("name", false).read(this.source, root, root));
        // The deep search lists matches in document order and does not look inside a matched
        // value, so z gives {"id":5} and not 5 as well.
        assertEquals(Arrays.asList(1, 2, 3, JsonObject.parse("{\"id\":5}")),
                new FieldCodec("id", true).read(this.source, root, root));
        // Read on an array, a plain field is taken from each element that has it: kids[0] gives 2,
        // and kids[1] has no top-level id.
        assertEquals(Arrays.asList(2), new FieldCodec("id", false).read(this.source, root, root.get("kids")));
    }

    @Test
    void readsWhileStreaming() {
        assertEquals("top", stream(new FieldCodec("name", false), TREE));
        assertEquals(Arrays.asList(1, 2, 3, JsonObject.parse("{\"id\":5}")), stream(new FieldCodec("id", true), TREE));
        // Elements without b and the bare 7 add nothing, giving [2, 3].
        assertEquals(Arrays.asList(2, 3), stream(new FieldCodec("b", false), "[{\"a\":1,\"b\":2,\"c\":[]},{\"b\":3},{\"c\":4},7]"));
        assertEquals(JsonObject.parse("{\"id\":3,\"name\":\"deep\"}"),
                stream(new FieldCodec("x", false), "{\"kids\":{\"id\":3},\"x\":{\"id\":3,\"name\":\"deep\"}}"));
        assertNull(stream(new FieldCodec("none", false), TREE));
        // The missing comma between elements must raise ParseException.
        assertThrows(ParseException.class, () -> stream(new FieldCodec("b", false), "[{\"a\":1} 2]"));
    }

    @Test
    void setsAndTests() {
        JsonObject root = JsonObject.parse(TREE);
        new FieldCodec("name", false).write(this.source, root, "new");
        assertEquals("new", root.get("name"));
        // A deep write on kids reaches the name inside kids[1].x.
        new FieldCodec("name", true).write(this.source, root.get("kids"), "changed");
        assertEquals("changed", ((JsonObject) root.getArray("kids").getObject(1).get("x")).get("name"));
        assertTrue(new FieldCodec("id", false).hasValue(this.source, root));
        assertFalse(new FieldCodec("name", false).hasValue(this.source, root.get("z")));
        assertTrue(new FieldCodec("name", true).hasValue(this.source, root.get("kids")));
        // y holds only scalars and an array with the string "id", so no name key is found.
        assertFalse(new FieldCodec("name", true).hasValue(this.source, root.get("y")));
    }
}
