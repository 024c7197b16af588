package unnamed;

import java.util.List;
import java.util.Map;

/** Reads, sets and tests properties and items in trees of maps and lists, such as JsonObject and JsonArray. */
class Source {

    /** Adds to out each value of the property found at any depth; a found value is not searched further. */
    public void read(Object current, String name, List out) {
        if (current instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) current).entrySet()) {
                if (name.equals(entry.getKey())) {
                    out.add(entry.getValue());
                } else {
                    read(entry.getValue(), name, out);
                }
            }
        } else if (current instanceof List) {
            for (Object item : (List<?>) current) {
                read(item, name, out);
            }
        }
    }

    /** The property of a map; of a list, the non-null values of the property of its items. */
    public Object read(Object current, String name, long hash) {
        if (current instanceof Map) {
            return ((Map<?, ?>) current).get(name);
        }
        if (current instanceof List) {
            JsonArray values = new JsonArray();
            for (Object item : (List<?>) current) {
                Object value = read(item, name, hash);
                if (value != null) {
                    values.add(value);
                }
            }
            return values;
        }
        return null;
    }

    /** The item of a list at the index; null when there is none. */
    public Object read(Object current, int index) {
        if (!(current instanceof List)) {
            return null;
        }
        List<?> list = (List<?>) current;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Sets the property where a map holds it, at any depth, and searches no further below it. */
    public void writeAll(Object target, String name, long hash, Object value) {
        if (target instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) target;
            if (map.containsKey(name)) {
                map.put(name, value);
                return;
            }
            for (Object child : map.values()) {
                writeAll(child, name, hash, value);
            }
        } else if (target instanceof List) {
            for (Object item : (List<?>) target) {
                writeAll(item, name, hash, value);
            }
        }
    }

    /** Sets the property of a map, or of each item of a list. */
    public void write(Object target, String name, long hash, Object value) {
        if (target instanceof Map) {
            ((Map<Object, Object>) target).put(name, value);
        } else if (target instanceof List) {
            for (Object item : (List<?>) target) {
                write(item, name, hash, value);
            }
        }
    }

    /** Whether a map, or an item of a list, has the property; when deep, at any depth. */
    public boolean hasValue(Object value, String name, boolean deep) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(name)) {
                return true;
            }
            if (deep) {
                for (Object child : map.values()) {
                    if (hasValue(child, name, true)) {
                        return true;
                    }
                }
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (hasValue(item, name, deep)) {
                    return true;
                }
            }
        }
        return false;
    }
}
