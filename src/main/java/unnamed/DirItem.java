/*
 * A DirInfo that also carries a size and returns its path as a new File on each call.
 */
package unnamed;

import java.io.File;

/** A file, local or remote. */
public class DirItem extends DirInfo {
    long size;

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public File getFile() {
        return new File(this.path);
    }
}
