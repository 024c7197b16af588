package unnamed;

/** Flow flag left by an obfuscator; ListItemRenderer takes its normal path while the values are null. */
public class ResourceStrings {
    public static String[] getValues() {
        return null;
    }
}
