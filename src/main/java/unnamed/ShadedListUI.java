package unnamed;

import javax.swing.plaf.basic.BasicListUI;

/** A list look whose selection is drawn with a shade around it; renderers keep their text clear of it. */
public class ShadedListUI extends BasicListUI {
    public int getSelectionShadeWidth() {
        return ListDefaults.selectionShadeWidth;
    }
}
