/*
 * Holds what a listing found, filled by setters: name, path, modified and access times,
 * permissions, owner and group numbers, and for a folder the lists of its files and subfolders.
 * Getters hand back the stored lists themselves, and getDirectory builds a new java.io.File from
 * the path on each call.
 */
package unnamed;

import java.io.File;
import java.util.List;

/** A folder, local or remote, with what a listing found in it. */
public class DirInfo {
    boolean local;
    boolean link;
    String name;
    String path;
    long modifiedTime;
    long accessTime;
    int permissions;
    int owner;
    int group;
    /**
     * Null until setFiles is called; the subfolder list below follows the same rule.
     */
    List<DirItem> files;
    List<DirInfo> directories;

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public boolean isLink() {
        return this.link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        // Falls back to the path when no name was set, so a folder known only by its path still
        // shows text; toString relies on this.
        return this.name != null ? this.name : this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getModifiedTime() {
        return this.modifiedTime;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public int getPermissions() {
        return this.permissions;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setFiles(List<DirItem> files) {
        this.files = files;
    }

    public List<DirItem> getFiles() {
        return this.files;
    }

    public void setDirectories(List<DirInfo> directories) {
        this.directories = directories;
    }

    public List<DirInfo> getDirectories() {
        return this.directories;
    }

    public File getDirectory() {
        return new File(this.path);
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
