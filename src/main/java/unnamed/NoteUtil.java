package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/** Ids, validity and merging of the stored connections and folders. */
public class NoteUtil {
    /** A new id: 32 hex digits, also the file or directory name. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An element needs an id and a parent to be placed in the notes folder. */
    public static boolean isValid(Element element) {
        return element != null && element.getId() != null && element.getId().length() > 0
                && element.getParentName() != null;
    }

    /** The current items with the incoming ones laid over them by id; incoming wins. */
    public static <T> ArrayList<T> merge(ArrayList<T> incoming, ArrayList<T> current, T prototype) {
        HashMap<String, T> byId = new HashMap<String, T>();
        ArrayList<String> order = new ArrayList<String>();
        for (T item : current) {
            put(byId, order, item);
        }
        for (T item : incoming) {
            put(byId, order, item);
        }
        ArrayList<T> merged = new ArrayList<T>();
        for (String id : order) {
            merged.add(byId.get(id));
        }
        return merged;
    }

    private static <T> void put(HashMap<String, T> byId, ArrayList<String> order, T item) {
        String id = ((Element) item).getId();
        if (!byId.containsKey(id)) {
            order.add(id);
        }
        byId.put(id, item);
    }

    static String text(JsonObject json, String key, String value) {
        Object found = json.get(key);
        return found == null ? value : found.toString();
    }

    static long number(JsonObject json, String key, long value) {
        Object found = json.get(key);
        if (found instanceof Number) {
            return ((Number) found).longValue();
        }
        if (found instanceof Boolean) {
            return ((Boolean) found) ? 1 : 0;
        }
        return value;
    }
}
