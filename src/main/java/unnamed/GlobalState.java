package unnamed;

/** Holds the state shared by the connections tree panels. */
public class GlobalState {
    public static GlobalStateData instance;
}
