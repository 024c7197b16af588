package unnamed;

/** Flow flag left by an obfuscator; callers take their normal path while it is non-null. */
public class StringArrays {
    private static final String[] strings = new String[0];

    public static String[] get() {
        return strings;
    }
}
