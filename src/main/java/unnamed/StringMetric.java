/*
 * Contract for a similarity score between two strings, implemented by Proximity and
 * ZeroStringMetric.
 */
package unnamed;

public interface StringMetric {
    public double similarity(String s1, String s2);
}
