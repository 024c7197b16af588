package unnamed;

/** Flow flag left by an obfuscator; callers take their normal path while it is on. */
public class FlowSwitch {
    public static boolean isOn() {
        return true;
    }
}
