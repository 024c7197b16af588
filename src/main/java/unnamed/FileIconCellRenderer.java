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
        IconLabel iconlabel = (IconLabel)super.getListCellRendererComponent(component, obj, i, flag, flag1);
        File file = (File)obj;
        iconlabel.setIcon(FileUtils3.getFileIcon(file));
        iconlabel.setText(FileUtils3.getShortFileName(FileUtils3.getDisplayFileName(file), FileChooserPanel._access$100(chooser)));
        return iconlabel;
    }

    final FileChooserPanel chooser;
}
