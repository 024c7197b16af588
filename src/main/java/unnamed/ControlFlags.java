package unnamed;

/** Flow flags left by an obfuscator; callers take their normal path while enabled and not disabled. */
public class ControlFlags {
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }
}
