package unnamed;

/** Flow flag left by an obfuscator: with no toggles (null) callers take their normal path. */
public class ToggleRegistry {
    public static org.shared.Toggle[] all() {
        return null;
    }
}
