package unnamed;

/** Checks the stored JSON files and repairs what can be read again. */
public class JsonFiles {
    public static boolean isValidJson(String path) {
        try {
            JsonObject.parse(AppUtils.readFile(path));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The connection in a damaged file, or null when none can be read from it. */
    public static JsonObject repairNote(String path) {
        JsonObject json = repair(path);
        return json != null && json.containsKey("kind") ? json : null;
    }

    /** The folder in a damaged file, or null when none can be read from it. */
    public static JsonObject repairNotebook(String path) {
        JsonObject json = repair(path);
        return json != null && json.containsKey("id") ? json : null;
    }

    /** Reads the object between the first '{' and the last '}', or closes a cut-off object. */
    static JsonObject repair(String path) {
        String text;
        try {
            text = AppUtils.readFile(path);
        } catch (Exception e) {
            return null;
        }
        int start = text.indexOf('{');
        if (start < 0) {
            return null;
        }
        int end = text.lastIndexOf('}');
        String[] tries = { end > start ? text.substring(start, end + 1) : "", text.substring(start).trim() + "}",
                text.substring(start).trim() + "\"}" };
        for (String attempt : tries) {
            try {
                return JsonObject.parse(attempt);
            } catch (Exception e) {
                // the next form is tried
            }
        }
        return null;
    }
}
