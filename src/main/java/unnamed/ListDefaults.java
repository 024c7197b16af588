package unnamed;

/** Defaults of the lists' look. */
public class ListDefaults {
    /** The width of the shade around a selected row, in pixels. */
    public static int selectionShadeWidth = 2;
}
