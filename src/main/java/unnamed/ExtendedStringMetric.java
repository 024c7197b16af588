/*
 * Extends StringMetric without adding methods, so implementations need only similarity.
 */
package unnamed;

public interface ExtendedStringMetric extends StringMetric {
}
