/*
 * A JLabel that also sizes itself for any child components through its layout manager. It raises
 * both its preferred and minimum sizes to the set minimum width and height, and a size set
 * explicitly with setPreferredSize or setMinimumSize takes precedence over both.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label that may also hold child components under a layout; it is never smaller than its
 * minimum width and height.
 */
public class StatusComponent extends JLabel {
    private static final long serialVersionUID = 1L;
    private int minimumWidth;
    private int minimumHeight;

    public StatusComponent() {
        super();
    }

    public StatusComponent(String text) {
        super(text);
    }

    public void setMinimumWidth(int width) {
        this.minimumWidth = width;
        // revalidate makes the container lay out again with the new floor.
        revalidate();
    }

    public void setMinimumHeight(int height) {
        this.minimumHeight = height;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        Dimension size = super.getPreferredSize();
        if (getComponentCount() > 0 && getLayout() != null) {
            Dimension laid = getLayout().preferredLayoutSize(this);
            // Each dimension takes the larger value: text at 50x16 and a layout at 120x20 give
            // 120x20, before the minimum floor is applied.
            size = new Dimension(Math.max(size.width, laid.width), Math.max(size.height, laid.height));
        }
        return atLeastMinimum(size);
    }

    @Override
    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        }
        return atLeastMinimum(super.getMinimumSize());
    }

    private Dimension atLeastMinimum(Dimension size) {
        return new Dimension(Math.max(size.width, this.minimumWidth), Math.max(size.height, this.minimumHeight));
    }
}
