package org.shared;

/** Flow flag left by an obfuscator; callers take their normal path while it is off. */
public class Toggle {
    public static boolean isEnabled() {
        return false;
    }
}
