package unnamed;

/** Corner sizes of the flat buttons. */
public class RoundingStyle {
    public static final int smallRound = 2;
}
