package unnamed;

import java.util.ArrayList;

/** A JSON array: a list of strings, numbers, booleans, nulls, JsonObjects and JsonArrays. */
public class JsonArray extends ArrayList<Object> {

    public JsonObject getObject(int index) {
        return (JsonObject) get(index);
    }
}
