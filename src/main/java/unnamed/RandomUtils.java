/*
 * Static wrappers around one shared Random; constructing an instance replaces that generator for
 * every caller.
 */
package unnamed;

import java.util.Random;

public class RandomUtils {

    static Random random = new Random();

    public RandomUtils() {
        this.random = new Random();
    }

    public static int randomInt() {
        return random.nextInt();
    }

    /**
     * Returns 0 to n - 1; n must be positive or Random throws IllegalArgumentException.
     */
    public static int randomIntBelow(int n) {
        return random.nextInt(n);
    }

    public static Long randomLong() {
        return random.nextLong();
    }

    public static Float randomFloat() {
        return random.nextFloat();
    }
}
