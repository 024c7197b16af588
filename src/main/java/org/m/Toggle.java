package org.m;

/** Flow flag left by an obfuscator; callers take their normal path while it is off. */
public class Toggle {
    private static boolean value;

    public static boolean get() {
        return value;
    }

    public static boolean isSet() {
        return value;
    }

    public static boolean isActive() {
        return value;
    }

    public static void set(boolean v) {
        value = v;
    }
}
