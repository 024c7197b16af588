package unnamed;

import java.io.File;

/** A folder entry: its path, and whether it is on this machine. */
public class DirInfo {
    String path;
    String name;
    boolean local = true;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public File getDirectory() {
        return new File(this.path);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
