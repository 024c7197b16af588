package unnamed;

/** Flow flag left by an obfuscator; callers take their normal path when it is null. */
public class Guard {
    public static int[] flags() {
        return null;
    }
}
