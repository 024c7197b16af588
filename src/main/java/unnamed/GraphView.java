package unnamed;

/** Flow flag left by an obfuscator; callers take their normal path when it is non-null. */
public class GraphView {
    public static String getControlFlag() {
        return "";
    }
}
