/*
 * Immutable record of one remote path met while walking a folder tree: its path, size, permission
 * mode and whether it is a folder. isFile is simply the opposite of isDirectory.
 */
package unnamed;

/** A remote file or folder met on a recursive walk. */
public class FileEntry {
    final String path;
    final long size;
    final int mode;
    final boolean directory;

    public FileEntry(String path, long size, int mode, boolean directory) {
        this.path = path;
        this.size = size;
        this.mode = mode;
        this.directory = directory;
    }

    public String getPath() {
        return this.path;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isDirectory() {
        return this.directory;
    }

    public boolean isFile() {
        return !this.directory;
    }
}
