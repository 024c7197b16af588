package unnamed;

/** Flow flag left by an obfuscator; ChartPanel takes its normal path while the marker is null. */
public class RunMarker {
    public static String getMarker() {
        return null;
    }
}
