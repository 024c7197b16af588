/*
 * Creates a real file and folder under target and renders them with three list renderers: the
 * chooser's, which cuts names to the chooser's length, the file view's, and the plain
 * ListItemRenderer given an Icon value. Each check compares icon, text and foreground with the
 * UIManager icons and the list's colours.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** The file lists show each file with its icon and its name, cut to the chooser's length. */
class FileCellRendererTest {
    @Test
    void filesShowIconAndName() throws Exception {
        File folder = new File("target/renderer-files");
        folder.mkdirs();
        File file = new File(folder, "a-rather-long-name.txt");
        file.createNewFile();
        JList<Object> list = new JList<Object>();

        IconLabel chooserCell = (IconLabel) new FileIconCellRenderer(new FileChooserPanel(10))
                .getListCellRendererComponent(list, file, 0, false, false);
        assertNotNull(chooserCell.getIcon());
        assertSame(UIManager.getIcon("FileView.fileIcon"), chooserCell.getIcon());
        // With a length of 10, the 22-character name keeps 7 characters plus "..." for exactly 10.
        assertEquals("a-rathe...", chooserCell.getText());
        assertEquals(list.getForeground(), chooserCell.getForeground());

        JLabel viewCell = (JLabel) new FileLabelCellRenderer(new FileViewPanel())
                .getListCellRendererComponent(list, folder, 1, true, false);
        assertSame(UIManager.getIcon("FileView.directoryIcon"), viewCell.getIcon());
        assertEquals("renderer-files", viewCell.getText());
        // Passing isSelected as true switches the label to the list's selection foreground.
        assertEquals(list.getSelectionForeground(), viewCell.getForeground());

        Icon icon = UIManager.getIcon("FileView.fileIcon");
        ListItemRenderer plain = new ListItemRenderer();
        plain.getListCellRendererComponent(list, icon, 2, false, false);
        assertSame(icon, plain.getIcon());
        // An Icon value is shown as the icon, with empty text.
        assertEquals("", plain.getText());
    }
}
