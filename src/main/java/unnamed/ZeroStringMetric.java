/*
 * A StringMetric returning 0.0 for any pair, which also holds a shared static Toggle array.
 */
package unnamed;

import org.control.Toggle;

//similarity is always zero
public class ZeroStringMetric implements StringMetric {
    @Override
    public double similarity(String s1, String s2) {
        return 0.0;
    }

    private static Toggle[] slots;

    static {
        // Class loading installs a three-slot array of nulls unless an array is already set.
        if (getSlots() == null) {
            setSlots(new Toggle[3]);
        }
    }

    public static void setSlots(Toggle[] slots) {
        ZeroStringMetric.slots = slots;
    }

    public static Toggle[] getSlots() {
        return slots;
    }
}
