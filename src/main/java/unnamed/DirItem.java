package unnamed;

/** A file, local or remote. */
public class DirItem extends DirInfo {
    long size;

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }
}
