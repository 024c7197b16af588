/*
 * Renders each file in a chooser's list as its icon plus a display name shortened to the chooser's
 * maximum name length, on top of the base renderer's font, color and margin setup.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JList;

class FileIconCellRenderer extends ListItemRenderer
{

    FileIconCellRenderer(FileChooserPanel filechooserpanel)
    {
        super();
        chooser = filechooserpanel;
    }

    @Override
    public Component getListCellRendererComponent(JList component, Object obj, int i, boolean flag, boolean flag1)
    {
        // The base renderer returns itself, which is an IconLabel, so this cast holds; list values
        // must be File objects or the next cast throws.
        IconLabel iconlabel = (IconLabel)super.getListCellRendererComponent(component, obj, i, flag, flag1);
        File file = (File)obj;
        iconlabel.setIcon(FileDisplay.getFileIcon(file));
        iconlabel.setText(FileDisplay.getShortFileName(FileDisplay.getDisplayFileName(file), FileChooserPanel.getMaxNameLength(chooser)));
        return iconlabel;
    }

    final FileChooserPanel chooser;
}
