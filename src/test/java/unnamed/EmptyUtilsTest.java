/*
 * Checks EmptyUtils: null and whitespace-only strings count as blank, and null and empty
 * collections as empty. The all variants need every argument to match and the any variants just
 * one; a zero-length array is empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.jupiter.api.Test;

class EmptyUtilsTest {
    @Test
    void allAndAnyLookAtEveryArgument() {
        assertTrue(EmptyUtils.allBlank(null, " ", ""));
        assertFalse(EmptyUtils.allBlank(" ", "x"));
        assertTrue(EmptyUtils.anyBlank("x", "y", " "));
        assertFalse(EmptyUtils.anyBlank("x", "y"));
        assertTrue(EmptyUtils.allEmpty(null, Collections.emptyList()));
        assertFalse(EmptyUtils.allEmpty(Collections.emptyList(), Arrays.asList(1)));
        assertTrue(EmptyUtils.anyEmpty(Arrays.asList(1), null));
        assertFalse(EmptyUtils.anyEmpty(Arrays.asList(1), Arrays.asList(2)));
        assertTrue(EmptyUtils.isEmptyArray(new Object[0]));
    }
}
