package unnamed;

import javax.swing.plaf.UIResource;

/**
 * A {@link ListItemRenderer} marked as a {@link UIResource}, so that look-and-feel
 * updates treat it as a default renderer.
 */
public class UIResourceListItemRenderer extends ListItemRenderer implements UIResource
{
}
