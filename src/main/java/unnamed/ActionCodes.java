package unnamed;

/** Numbers of the actions that have a key binding. */
public class ActionCodes {
    public static final int TOGGLE_MAIN_WINDOW = 1;
    public static final int NEXT_TAB = 2;
    public static final int PREVIOUS_TAB = 3;
    public static final int CLOSE_TAB = 4;
    public static final int DETACH_TAB = 5;
}
