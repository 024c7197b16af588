/*
 * Checks Levenshtein edit distance and two similarity metrics on small strings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringMetricTest {
    @Test
    void levenshteinDistance() {
        assertEquals(3, new Levenshtein().distance("kitten", "sitting"));
        assertEquals(3, Levenshtein.staticDistance("kitten", "sitting"));
        assertEquals(2, new Levenshtein().distance("flaw", "lawn"));
        // The instance method treats null as empty, giving a distance of 4 to abcd. The static
        // method rejects null with IllegalArgumentException.
        assertEquals(4, new Levenshtein().distance(null, "abcd"));
        assertEquals(0, Levenshtein.staticDistance("", ""));
        assertThrows(IllegalArgumentException.class, () -> Levenshtein.staticDistance(null, "a"));
    }

    @Test
    void similarityMetrics() {
        StringMetric proximity = new Proximity();
        // Reversed abcd scores 0.5 and identical strings score 1.0. ZeroStringMetric scores 0 even
        // for equal strings.
        assertEquals(0.5, proximity.similarity("abcd", "dcba"), 1e-9);
        assertEquals(1.0, proximity.similarity("abc", "abc"), 1e-9);
        assertEquals(0.0, new ZeroStringMetric().similarity("abc", "abc"));
    }
}
