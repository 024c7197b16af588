package unnamed;

/** Flow flag left by an obfuscator; StatsBarPanel takes its normal path while the state is null. */
public class RunState {
    public static String[] getState() {
        return null;
    }
}
