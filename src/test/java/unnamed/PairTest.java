/*
 * Checks how Pair handles equality, hashing and cloning.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.jupiter.api.Test;

class PairTest {
    @Test
    void equalityAndClone() {
        // A one-argument Pair equals one with a null value.
        assertEquals(new Pair<String, String>("a", null), new Pair<String, String>("a"));
        assertEquals(new Pair<String, String>("a", "b").hashCode(), new Pair<String, String>("a", "b").hashCode());
        assertNotEquals(new Pair<String, String>("a", "b"), new Pair<String, String>("a", "c"));
        // The no-argument Pair is found in a hash set by a Pair built from null, so equals and
        // hashCode treat those forms alike.
        assertTrue(new HashSet<Object>(Arrays.asList(new Pair<String, String>())).contains(new Pair<String, String>(null)));

        Pair<ArrayList<String>, int[]> pair = new Pair<ArrayList<String>, int[]>(new ArrayList<String>(Arrays.asList("x")), new int[] {1, 2});
        // The clone copies both parts: the list and the array are new objects with equal contents.
        Pair<ArrayList<String>, int[]> copy = pair.clone();
        assertNotSame(pair.getKey(), copy.getKey());
        assertEquals(pair.getKey(), copy.getKey());
        assertNotSame(pair.getValue(), copy.getValue());
        assertArrayEquals(pair.getValue(), copy.getValue());

        // Cloning a Pair of Strings throws a RuntimeException, unlike the list and array pair
        // above.
        assertThrows(RuntimeException.class, () -> new Pair<String, String>("a", "b").clone());
    }
}
