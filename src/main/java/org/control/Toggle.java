package org.control;

/** Flow flag left by an obfuscator; callers take their normal path while it is active. */
public class Toggle {
    private static boolean active = true;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean active) {
        Toggle.active = active;
    }
}
