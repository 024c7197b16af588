package unnamed;

import javax.swing.JCheckBox;

/** A check box that may also stand for "mixed": the selected items disagree and are left as they are. */
public class TriStateCheckBox extends JCheckBox implements ToggleHost {
    private static final long serialVersionUID = 1L;

    TriState state = TriState.deselected;

    public TriStateCheckBox(String text) {
        super(text);
        addItemListener(new CheckStateListener(this));
    }

    public TriState getState() {
        return this.state;
    }

    public void setState(TriState state) {
        this.state = state;
        super.setSelected(state == TriState.selected);
        setForeground(state == TriState.mixed ? java.awt.Color.GRAY : null);
    }

    @Override
    public void setSelected(boolean selected) {
        setState(selected ? TriState.selected : TriState.deselected);
    }

    public void onSelected() {
        setState(TriState.selected);
    }
}
