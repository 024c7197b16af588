/*
 * A map-backed JSON object that reads and writes itself: parse hands the text to Input and accepts
 * only a single object, while toString streams the map through a Jackson generator. The
 * LinkedHashMap's insertion order becomes the order of members in the written text.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

/** A JSON object: its members in the order they were put, written as JSON text by toString(). */
public class JsonObject extends LinkedHashMap<String, Object> {
    private static final JsonFactory factory = new JsonFactory();

    /** Reads JSON text that holds one object; throws ParseException on anything else. */
    public static JsonObject parse(String text) {
        Input input = new Input(text);
        Object value = input.parseValue();
        // The value must be an object and the lexer must then stand on token 20; otherwise, as for
        // a top-level array or scalar, ParseException is thrown.
        if (!(value instanceof JsonObject) || input.lexer.token() != 20) {
            throw new ParseException("not one JSON object, " + input.lexer.info());
        }
        return (JsonObject) value;
    }

    public JsonArray getArray(String key) {
        return (JsonArray) get(key);
    }

    @Override
    public String toString() {
        StringWriter text = new StringWriter();
        // Closing the generator in try-with-resources flushes it into the StringWriter before the
        // text is read; an IOException comes back as an unchecked ParseException.
        try (JsonGenerator generator = factory.createGenerator(text)) {
            write(generator, this);
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
        return text.toString();
    }

    /**
     * Recurses through nested values, so any Map or Collection, not only JsonObject or JsonArray,
     * is written as object or array; keys pass through String.valueOf, and every value that is not
     * a number, boolean or null is written as its toString text.
     */
    private static void write(JsonGenerator generator, Object value) throws IOException {
        if (value instanceof Map) {
            generator.writeStartObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                generator.writeFieldName(String.valueOf(entry.getKey()));
                write(generator, entry.getValue());
            }
            generator.writeEndObject();
        } else if (value instanceof Collection) {
            generator.writeStartArray();
            for (Object item : (Collection<?>) value) {
                write(generator, item);
            }
            generator.writeEndArray();
        } else if (value == null || value instanceof Number || value instanceof Boolean) {
            generator.writeObject(value);
        } else {
            generator.writeString(value.toString());
        }
    }
}
