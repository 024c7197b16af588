package unnamed;

import java.io.File;

/** A file entry of a folder. */
public class DirItem extends DirInfo {
    public File getFile() {
        return new File(this.path);
    }
}
