/*
 * Scores similarity by how near each character of one string finds the same character in the
 * other, averaging both directions. Calls run similarity, averageNormalizedDistance,
 * normalizedDistanceAt, minDistanceAt, then findMatchPositions. A static enabled flag, shared by
 * all instances and set true at class load, decides whether loops scan fully, and minDistanceAt
 * may reassign it based on Toggle, so results can depend on earlier calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.control.Toggle;

public class Proximity implements StringMetric {
    private static boolean enabled;

    static {
        if (!isEnabled()) {
            setEnabled(true);
        }
    }

    @Override
    public double similarity(String s, String t)
    {
        // When loops run fully, "ab" against "ba" scores 0.5 per character each way, giving 0.5,
        // and identical strings give 1.
        return (averageNormalizedDistance(s,t) + averageNormalizedDistance(t,s)) / 2;
    }

    public List<Integer> findMatchPositions(String source, String dest, int position){
        List<Integer> positions = new ArrayList<>();

        boolean b = isDisabled();
        char curChar = source.charAt(position);
        for (int i = 0; i < dest.length(); i++){
            if (curChar == dest.charAt(i))
                positions.add(i);
            if (b) {
                Toggle.setActive(Toggle.isActive());
                break;
            }
        }
        return positions;
    }

    public int minDistanceAt(String source, String dest, int position){
        boolean b = isEnabled();
        // With no match, max stays at dest.length, which makes the normalized score 0.
        int max = dest.length();

        List<Integer> positions = findMatchPositions(source, dest, position);
        for (Integer i : positions) {
            int distance = Math.abs(i - position);
            if (max > distance){
                max = distance;
            }
            if (!b) break;
        }
        if (!Toggle.isActive()) {
            setEnabled(!b);
        }
        return max;
    }

    public double normalizedDistanceAt(String source, String dest, int position){
        return (dest.length() - minDistanceAt(source, dest, position)) * 1d / dest.length();
    }

    public double averageNormalizedDistance(String source, String dest){
        double distanceSum = 0;
        boolean b = isDisabled();
        for (int i = 0; i < source.length(); i++){
            distanceSum += this.normalizedDistanceAt(source, dest, i);
            if (b) break;
        }
        // An empty source divides 0 by 0 and yields NaN.
        return distanceSum / source.length();
    }

    public static void setEnabled(boolean enabled) {
        Proximity.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }
}
