package org.flags;

/** Flow flag left by an obfuscator; callers take their normal path while it is off. */
public class Toggle {
    public static boolean snapshot() {
        return false;
    }
}
