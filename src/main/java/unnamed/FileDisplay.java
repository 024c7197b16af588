package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/** The icon and names a file is shown with. */
public class FileDisplay {
    /** The system's icon for the file, or the look's file or folder icon when the system has none. */
    public static Icon getFileIcon(File file) {
        Icon icon = FileSystemView.getFileSystemView().getSystemIcon(file);
        if (icon != null) {
            return icon;
        }
        return UIManager.getIcon(file.isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon");
    }

    /** The name the system shows for the file; a root, which has no name, shows its path. */
    public static String getDisplayFileName(File file) {
        String name = FileSystemView.getFileSystemView().getSystemDisplayName(file);
        return name == null || name.isEmpty() ? file.getPath() : name;
    }

    /** The name cut to the given length, ending in "..." when cut; a length under 4 leaves it whole. */
    public static String getShortFileName(String name, int length) {
        if (length < 4 || name.length() <= length) {
            return name;
        }
        return name.substring(0, length - 3) + "...";
    }
}
