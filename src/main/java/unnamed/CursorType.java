package unnamed;

import java.awt.Cursor;
import java.awt.Window;

/** The state of a tab drag: where the pointer is and which cursor shows it. */
public class CursorType {
    public static final int NO_WINDOW = 0;
    public static final int MAIN_WINDOW = 1;
    public static final int SAME_WINDOW = 2;
    public static final int OVER_LIST_MAIN_WINDOW = 3;
    public static final int OVER_LIST_SAME_WINDOW = 4;

    private boolean active;
    private int cursorType = NO_WINDOW;
    private TabStrip targetList;
    private Window sourceWindow;
    private Window targetWindow;

    /** True while a tab is being dragged. */
    public boolean isActive() {
        return this.active;
    }

    void setActive(boolean active) {
        this.active = active;
        if (!active) {
            this.targetList = null;
            this.targetWindow = null;
            setCursorType(NO_WINDOW);
        }
    }

    public TabStrip getTargetList() {
        return this.targetList;
    }

    void setTargetList(TabStrip targetList) {
        this.targetList = targetList;
    }

    public void setSourceWindow(Window sourceWindow) {
        this.sourceWindow = sourceWindow;
    }

    public void setTargetWindow(Window targetWindow) {
        this.targetWindow = targetWindow;
    }

    /** Sets the drag state and shows it as the cursor of the window the drag started in. */
    public void setCursorType(int cursorType) {
        this.cursorType = cursorType;
        if (this.sourceWindow == null) {
            return;
        }
        Cursor cursor = Cursor.getDefaultCursor();
        if (this.active && isOverList()) {
            cursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
        }
        this.sourceWindow.setCursor(cursor);
    }

    /** True when the pointer is over a tab strip, so a drop there moves the tab. */
    boolean isOverList() {
        return this.cursorType == OVER_LIST_MAIN_WINDOW || this.cursorType == OVER_LIST_SAME_WINDOW;
    }
}
