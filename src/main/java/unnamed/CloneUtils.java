package unnamed;

import org.apache.commons.lang.ObjectUtils;

public class CloneUtils {
    /** Clones the object through its public clone method (arrays too). */
    @SuppressWarnings("unchecked")
    public static <T> T cloneSafely(Cloneable source) {
        return (T) ObjectUtils.clone(source);
    }
}
