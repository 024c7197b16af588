/*
 * Checks the JsonObject and JsonArray pair: parsing a top-level object, reading typed values,
 * writing it back character for character, building objects with put and add, and rejecting any
 * text that is not exactly one well-formed object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JsonTest {

    @Test
    void parsesBuildsAndWritesBack() {
        String text = "{\"title\":\"a \\\"b\\\"\",\"created\":1700000000000,\"rate\":1.5,"
                + "\"notes\":[{\"id\":\"n1\",\"open\":true},{\"id\":\"n2\",\"tags\":[]}],\"parent\":null}";
        // 1700000000000 is beyond int range yet readable through Number.longValue; 1.5 comes back
        // as a BigDecimal; escaped quotes are unescaped; a null value is kept under its key rather
        // than dropped.
        JsonObject object = JsonObject.parse(text);
        assertEquals("a \"b\"", object.get("title"));
        assertEquals(1700000000000L, ((Number) object.get("created")).longValue());
        assertEquals(new BigDecimal("1.5"), object.get("rate"));
        assertTrue(object.containsKey("parent"));
        assertNull(object.get("parent"));
        JsonArray notes = object.getArray("notes");
        assertEquals(2, notes.size());
        assertEquals(Boolean.TRUE, notes.getObject(0).get("open"));
        assertEquals(0, notes.getObject(1).getArray("tags").size());
        // Exact equality with the input means key order, number formats and escapes must all be
        // reproduced.
        assertEquals(text, object.toString());

        JsonArray built = new JsonArray();
        built.add("x");
        built.add(3L);
        JsonObject made = new JsonObject();
        made.put("items", built);
        made.put("id", "n3");
        // Keys are written in insertion order, items before id.
        assertEquals("{\"items\":[\"x\",3],\"id\":\"n3\"}", made.toString());
        // After reparsing, the 3 built as a Long must equal Integer 3, so small integers parse as
        // Integer.
        assertEquals(Arrays.asList("x", 3), Arrays.asList(JsonObject.parse(made.toString()).getArray("items").toArray()));
    }

    @Test
    void rejectsTextThatIsNotOneObject() {
        // Empty text, a top-level array or string, trailing content, truncated input, an unquoted
        // key, a trailing comma and plain words must each throw ParseException; bad doubles as the
        // failure message.
        for (String bad : new String[] { "", "[1]", "\"s\"", "{\"a\":1} {}", "{\"a\":", "{a:1}", "{\"a\":1,}", "plain text" }) {
            assertThrows(ParseException.class, () -> JsonObject.parse(bad), bad);
        }
        // Surrounding whitespace is accepted, and {} yields an object with no keys.
        assertFalse(JsonObject.parse(" { } ").containsKey(""));
    }
}
