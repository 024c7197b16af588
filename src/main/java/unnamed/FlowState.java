package unnamed;

/** Flow flag left by an obfuscator; callers take their normal path while it gives null. */
public class FlowState {
    public static int[] flags() {
        return null;
    }
}
