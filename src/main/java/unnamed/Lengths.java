package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** The size step of a JSON path: items of a list or array, members of a map; -1 for anything else. */
class Lengths implements Codec {
    static final Lengths DEFAULT = new Lengths();

    @Override
    public Integer read(Source source, Object root, Object current) {
        if (current instanceof Collection) {
            return ((Collection<?>) current).size();
        }
        if (current instanceof Map) {
            return ((Map<?, ?>) current).size();
        }
        if (current != null && current.getClass().isArray()) {
            return Array.getLength(current);
        }
        return -1;
    }

    @Override
    public void readInto(Source source, Input input, Target result) {
        throw new UnsupportedOperationException();
    }
}
