package unnamed;

/** State shared by the connections tree panels; it holds nothing of its own yet. */
public class GlobalStateData {
}
