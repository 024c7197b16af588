/*
 * Renders each file in a view panel's list as its icon and full, unshortened display name, on top
 * of the base renderer's font, color and margin setup.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;

class FileLabelCellRenderer extends ListItemRenderer
{

    FileLabelCellRenderer(FileViewPanel fileviewpanel)
    {
        super();
        viewPanel = fileviewpanel;
    }

    @Override
    public Component getListCellRendererComponent(JList component, Object obj, int i, boolean flag, boolean flag1)
    {
        // Every list value must be a File; any other value makes the casts below throw
        // ClassCastException.
        JLabel jlabel = (JLabel)super.getListCellRendererComponent(component, obj, i, flag, flag1);
        jlabel.setIcon(FileDisplay.getFileIcon((File)obj));
        jlabel.setText(FileDisplay.getDisplayFileName((File)obj));
        return jlabel;
    }

    final FileViewPanel viewPanel;
}
